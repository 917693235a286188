/*
 * Abstract data-binding holder for the qs_carousel_view layout. It exposes six child views as
 * final fields and offers static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or the static bind, keyed by R.layout.qs_carousel_view, so
 * callers receive the concrete binding registered for that layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so binding adapters come from the
 * app-wide component.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.CenteringRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class QsCarouselViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView create;

  @NonNull
  public final MaterialTextView edit;

  @NonNull
  public final MaterialTextView emptyDay;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CenteringRecyclerView scheduleOptions;

  /**
   * Takes the views that the subclass has already located. _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected QsCarouselViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView create, MaterialTextView edit, MaterialTextView emptyDay,
      MaterialTextView header, ProgressBar loading, CenteringRecyclerView scheduleOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.create = create;
    this.edit = edit;
    this.emptyDay = emptyDay;
    this.header = header;
    this.loading = loading;
    this.scheduleOptions = scheduleOptions;
  }

  @NonNull
  public static QsCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload so every inflation path uses the same layout id.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QsCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<QsCarouselViewBinding>inflateInternal(inflater, R.layout.qs_carousel_view, parent, attachToParent, component);
  }

  @NonNull
  public static QsCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QsCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not applied until the view is added to a
    // container.
    return ViewDataBinding.<QsCarouselViewBinding>inflateInternal(inflater, R.layout.qs_carousel_view, null, false, component);
  }

  public static QsCarouselViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QsCarouselViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from qs_carousel_view, because the static bind
    // resolves the binding class from the layout id passed here.
    return (QsCarouselViewBinding)bind(component, view, R.layout.qs_carousel_view);
  }
}
