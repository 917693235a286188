/*
 * Inflates the activity_auth_info layout and binds its single included app bar to a nested
 * LayoutAppbarBinding. If the app bar view is not found, bind throws a NullPointerException naming
 * its ID.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.ui.resources.databinding.LayoutAppbarBinding;

public final class ActivityAuthInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAppbarBinding appbar;

  private ActivityAuthInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAppbarBinding appbar) {
    this.rootView = rootView;
    this.appbar = appbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_auth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      // The app bar is an included layout, so only its root view is found here and its own
      // children are bound next.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Bind failures inside the included layout surface from LayoutAppbarBinding.bind, not from
      // the check above.
      LayoutAppbarBinding binding_appbar = LayoutAppbarBinding.bind(appbar);

      return new ActivityAuthInfoBinding((ConstraintLayout) rootView, binding_appbar);
    }
    // Reached only when the app bar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
