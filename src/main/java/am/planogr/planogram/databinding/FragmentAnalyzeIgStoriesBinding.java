/*
 * Binds the fragment_analyze_ig_stories layout, whose only bound view is its ConstraintLayout
 * root; the one-argument inflate forwards a null parent with no attaching, and every path ends in
 * bind.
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

public final class FragmentAnalyzeIgStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentAnalyzeIgStoriesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzeIgStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzeIgStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analyze_ig_stories, parent, false);
    // Reached only when attachToParent is true, so the parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzeIgStoriesBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException naming the argument; a root that is not a
    // ConstraintLayout fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAnalyzeIgStoriesBinding((ConstraintLayout) rootView);
  }
}
