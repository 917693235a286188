/*
 * Gives typed access to the fragment_usertag_sheet layout. Each short inflate or bind overload
 * forwards to its deprecated twin, passing DataBindingUtil's default component. That twin asks
 * ViewDataBinding to inflate or bind that layout, and the result's composeContainer field holds
 * the layout's ComposeView.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for fragment_usertag_sheet. Its only bound view is a ComposeView inside a FrameLayout.
 */
public abstract class FragmentUsertagSheetBinding extends ViewDataBinding {
  /**
   * Final, and assigned once by the constructor.
   */
  @NonNull
  public final ComposeView composeContainer;

  protected FragmentUsertagSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeContainer) {
    // The superclass takes the binding component, the root view and the count of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeContainer = composeContainer;
  }

  @NonNull
  public static FragmentUsertagSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentUsertagSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; either way the binding of the
    // layout's own root is returned.
    return ViewDataBinding.<FragmentUsertagSheetBinding>inflateInternal(inflater, R.layout.fragment_usertag_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUsertagSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentUsertagSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, any root layout parameters that need a parent are dropped, and the view
    // comes back unattached.
    return ViewDataBinding.<FragmentUsertagSheetBinding>inflateInternal(inflater, R.layout.fragment_usertag_sheet, null, false, component);
  }

  public static FragmentUsertagSheetBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentUsertagSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_usertag_sheet layout.
    return (FragmentUsertagSheetBinding)bind(component, view, R.layout.fragment_usertag_sheet);
  }
}
