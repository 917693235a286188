/*
 * Binds the item_user_list layout, a RelativeLayout root with a remove button and a name text, so
 * a list row can reach both through typed fields. Inflation goes through bind, which looks up the
 * button and then the text, and fails with the missing view's resource name if either cannot be
 * found.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonRemove;

  @NonNull
  public final MaterialTextView textName;

  private ItemUserListBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton buttonRemove,
      @NonNull MaterialTextView textName) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params at inflation time, so the list that adds it
    // has to provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies RelativeLayout-independent layout params for the root. Adding the root
    // to the parent is a separate step, controlled by attachToParent.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so it can be reported.
    int id;
    missingId: {
      // button_remove is checked before text_name, so a layout lacking both reports button_remove.
      id = R.id.button_remove;
      ImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.text_name;
      MaterialTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast is reached only once both children exist. A root of another class throws
      // ClassCastException here.
      return new ItemUserListBinding((RelativeLayout) rootView, buttonRemove, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
