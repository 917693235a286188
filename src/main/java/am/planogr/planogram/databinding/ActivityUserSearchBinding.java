/*
 * Binds the activity_user_search layout, whose LinearLayout root holds a search field, a
 * RecyclerView for search history and a message text view. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds the three children by ID and builds the holder, or
 * throws naming the first one absent.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityUserSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editTextSearchUser;

  @NonNull
  public final RecyclerView listSearchHistory;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both; it lets
   * callers reach the layout root as a public field.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView textViewMessage;

  private ActivityUserSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText editTextSearchUser, @NonNull RecyclerView listSearchHistory,
      @NonNull LinearLayout root, @NonNull MaterialTextView textViewMessage) {
    this.rootView = rootView;
    this.editTextSearchUser = editTextSearchUser;
    this.listSearchHistory = listSearchHistory;
    this.root = root;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params;
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text_search_user;
      AppCompatEditText editTextSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchUser == null) {
        break missingId;
      }

      id = R.id.list_search_history;
      RecyclerView listSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (listSearchHistory == null) {
        break missingId;
      }

      // Casting the root here, inside the lookup block, throws ClassCastException if the layout's
      // root is not a LinearLayout, before the message view is even searched for.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_view_message;
      MaterialTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new ActivityUserSearchBinding((LinearLayout) rootView, editTextSearchUser,
          listSearchHistory, root, textViewMessage);
    }
    // Reached only through a break, with id still set to the lookup that returned null, e.g.
    // list_search_history if the search field was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
