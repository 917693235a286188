/*
 * Wraps an ig_auth_login_header root in a typed holder; the two inflate overloads inflate it
 * detached and bind the result, and bind itself only checks the view for null and casts it.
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

/**
 * Binding for ig_auth_login_header, included as header_parent by activity_web and activity_web_notoolbar.
 * The root must be a ConstraintLayout; no child is bound.
 */
public final class IgAuthLoginHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private IgAuthLoginHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IgAuthLoginHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IgAuthLoginHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take the parent's layout params; the later
    // addView does the attach only on request.
    View root = inflater.inflate(R.layout.ig_auth_login_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgAuthLoginHeaderBinding bind(@NonNull View rootView) {
    // Guards callers that ignore @NonNull; a root that is not a ConstraintLayout still fails in
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IgAuthLoginHeaderBinding((ConstraintLayout) rootView);
  }
}
