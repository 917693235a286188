/*
 * Wraps the ConstraintLayout root of the fragment_analyze_ig_engagement layout and exposes no
 * child views; both inflate overloads build the view tree and pass it to bind, which null-checks
 * and casts the root.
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

public final class FragmentAnalyzeIgEngagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentAnalyzeIgEngagementBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzeIgEngagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzeIgEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, while attaching is done by
    // hand below so the inflated root, not the parent, is returned. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_analyze_ig_engagement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzeIgEngagementBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAnalyzeIgEngagementBinding((ConstraintLayout) rootView);
  }
}
