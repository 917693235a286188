/*
 * Binds the error_case layout, whose root is itself a ComposeView. bind does no child lookups: the
 * same view fills both getRoot and autoPostErrorContent, so callers set Compose content on either
 * reference.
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

public final class ErrorCaseBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView autoPostErrorContent;

  private ErrorCaseBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView autoPostErrorContent) {
    this.rootView = rootView;
    this.autoPostErrorContent = autoPostErrorContent;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as this layout's root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.error_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorCaseBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ComposeView.
    ComposeView autoPostErrorContent = (ComposeView) rootView;

    return new ErrorCaseBinding((ComposeView) rootView, autoPostErrorContent);
  }
}
