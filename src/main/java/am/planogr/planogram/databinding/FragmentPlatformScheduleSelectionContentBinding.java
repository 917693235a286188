/*
 * Wraps the fragment_platform_schedule_selection_content layout, whose root is a single
 * ComposeView. The root and platformScheduleGrid are the same object, so no child lookup and no
 * missing-view error exist here.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPlatformScheduleSelectionContentBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Same view as rootView, taken from the root by a cast rather than found by ID.
   */
  @NonNull
  public final ComposeView platformScheduleGrid;

  private FragmentPlatformScheduleSelectionContentBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView platformScheduleGrid) {
    this.rootView = rootView;
    this.platformScheduleGrid = platformScheduleGrid;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlatformScheduleSelectionContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlatformScheduleSelectionContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Passing attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_platform_schedule_selection_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlatformScheduleSelectionContentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null would succeed, so without this check a
    // null argument would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    ComposeView platformScheduleGrid = (ComposeView) rootView;

    return new FragmentPlatformScheduleSelectionContentBinding((ComposeView) rootView,
        platformScheduleGrid);
  }
}
