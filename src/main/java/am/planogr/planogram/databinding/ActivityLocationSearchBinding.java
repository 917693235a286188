/*
 * Gives typed access to the activity_location_search layout: a text field, a RecyclerView for
 * results, an info text, and the toolbar wrapped in a LayoutToolbarBinding. Both inflate overloads
 * create the tree and hand it to bind. bind resolves the four children in a fixed order and
 * returns a holder rooted at a ConstraintLayout. If a child is missing, bind throws with that
 * child's resource name.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talsalio.ui.resources.databinding.LayoutToolbarBinding;

public final class ActivityLocationSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editTextSearchUser;

  @NonNull
  public final RecyclerView listLocationResults;

  /**
   * A nested binding built from the view whose id is toolbar, not the toolbar View itself.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView txtLocationInfo;

  private ActivityLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextSearchUser, @NonNull RecyclerView listLocationResults,
      @NonNull LayoutToolbarBinding toolbar, @NonNull MaterialTextView txtLocationInfo) {
    this.rootView = rootView;
    this.editTextSearchUser = editTextSearchUser;
    this.listLocationResults = listLocationResults;
    this.toolbar = toolbar;
    this.txtLocationInfo = txtLocationInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached with no parent layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. A call with attachToParent set to
    // true must therefore supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block early skips the constructor and goes to the exception below. Completing
    // every step reaches the return inside.
    missingId: {
      id = R.id.edit_text_search_user;
      AppCompatEditText editTextSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchUser == null) {
        break missingId;
      }

      id = R.id.list_location_results;
      RecyclerView listLocationResults = ViewBindings.findChildViewById(rootView, id);
      if (listLocationResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created mid-sequence. If txt_location_info is then missing, the
      // binding is dropped and the error names that later id.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.txt_location_info;
      MaterialTextView txtLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type throws
      // ClassCastException at this point.
      return new ActivityLocationSearchBinding((ConstraintLayout) rootView, editTextSearchUser,
          listLocationResults, binding_toolbar, txtLocationInfo);
    }
    // Each step assigns id before searching, so it holds the failing lookup's id. For example, a
    // missing list_location_results gives a message ending in a name of the form
    // package:id/list_location_results.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
