/*
 * Declares the data-binding holder for the progress dialog layout, exposing its progress bar and
 * message text. The concrete work lives in the Impl subclass. Each inflate or bind overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * deprecated overload that takes one. That overload calls into ViewDataBinding with
 * R.layout.common_dialog_progress.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class CommonDialogProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * Passes the component, the root and the count of observed local fields up to ViewDataBinding,
   * while subclasses supply the views they have already located.
   */
  protected CommonDialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, MaterialTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static CommonDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it. When attachToRoot is
    // true, the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_progress, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller must place getRoot() in a hierarchy
    // itself.
    return ViewDataBinding.<CommonDialogProgressBinding>inflateInternal(inflater, R.layout.common_dialog_progress, null, false, component);
  }

  @NonNull
  public static CommonDialogProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view using the binding class registered for this layout id. The cast
    // assumes the view was inflated from R.layout.common_dialog_progress.
    return (CommonDialogProgressBinding)bind(component, view, R.layout.common_dialog_progress);
  }
}
