/*
 * Declares the typed handle for the pinterest_pin_url_toolbar layout. It exposes the root
 * ConstraintLayout, a link image and the URL text view as final fields, filled by the protected
 * constructor. All static factories resolve to ViewDataBinding with
 * R.layout.pinterest_pin_url_toolbar: inflateInternal inflates a new tree, while bind wraps one
 * that is already inflated. The library supplies the concrete subclass that locates the views.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated Object-typed ones.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class PinterestPinUrlToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView linkImage;

  @NonNull
  public final ConstraintLayout pinUrl;

  @NonNull
  public final MaterialTextView pinUrlText;

  /**
   * The three views arrive already located by the subclass and are stored as given.
   * _localFieldCount passes through to the base class.
   */
  protected PinterestPinUrlToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView linkImage, ConstraintLayout pinUrl, MaterialTextView pinUrlText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkImage = linkImage;
    this.pinUrl = pinUrl;
    this.pinUrlText = pinUrlText;
  }

  @NonNull
  public static PinterestPinUrlToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added here; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PinterestPinUrlToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinterestPinUrlToolbarBinding>inflateInternal(inflater, R.layout.pinterest_pin_url_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static PinterestPinUrlToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the two-argument overload below with the default component, so the root comes
    // back detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PinterestPinUrlToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinterestPinUrlToolbarBinding>inflateInternal(inflater, R.layout.pinterest_pin_url_toolbar, null, false, component);
  }

  @NonNull
  public static PinterestPinUrlToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static PinterestPinUrlToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from the pin URL layout, since the layout id
    // selects which concrete binding the base class builds.
    return (PinterestPinUrlToolbarBinding)bind(component, view, R.layout.pinterest_pin_url_toolbar);
  }
}
