/*
 * Holds only the ConstraintLayout root inflated from fragment_analyze_ig_posts; each inflate path
 * ends in bind, the single place that checks the root for null and casts it.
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

public final class FragmentAnalyzeIgPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentAnalyzeIgPostsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzeIgPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzeIgPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root rather than the parent; the parent
    // still supplies layout params, and addView attaches the root afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_analyze_ig_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzeIgPostsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAnalyzeIgPostsBinding((ConstraintLayout) rootView);
  }
}
