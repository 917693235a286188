/*
 * Binds the fragment_home_fake layout, which exposes only its ConstraintLayout root and no child
 * views. inflate creates the tree, optionally adds it to a parent, and hands the root to bind,
 * which wraps it after a null check. Because there are no child lookups, the only failures are a
 * null root or a root that is not a ConstraintLayout.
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

public final class FragmentHomeFakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentHomeFakeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when non-null, supplies layout params; it must be non-null if attachToParent is
   * true.
   */
  @NonNull
  public static FragmentHomeFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFakeBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null view, and it
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
    return new FragmentHomeFakeBinding((ConstraintLayout) rootView);
  }
}
