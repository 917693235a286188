/*
 * Declares the data-binding type for fragment_hashtag_group_sheet, whose only bound view is a
 * ComposeView. The static inflate and bind methods all route through ViewDataBinding's shared
 * helpers with the layout id, and the non-deprecated overloads fill in DataBindingUtil's default
 * component. The concrete instance the helpers return is a subclass of this abstract type that
 * handles rebinding.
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
 * Abstract: callers get instances only from the static factories below, never with new.
 */
public abstract class FragmentHashtagGroupSheetBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeContainer;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its observed-field tracking from
   * it.
   */
  protected FragmentHashtagGroupSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeContainer = composeContainer;
  }

  @NonNull
  public static FragmentHashtagGroupSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same as the four-argument overload, with the process-wide default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentHashtagGroupSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_hashtag_group_sheet and returns the binding for it. The type
    // argument pins the returned binding to this class.
    return ViewDataBinding.<FragmentHashtagGroupSheetBinding>inflateInternal(inflater, R.layout.fragment_hashtag_group_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHashtagGroupSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentHashtagGroupSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHashtagGroupSheetBinding>inflateInternal(inflater, R.layout.fragment_hashtag_group_sheet, null, false, component);
  }

  /**
   * Binds a view tree that already exists, using the default component.
   */
  public static FragmentHashtagGroupSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentHashtagGroupSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_hashtag_group_sheet; the layout
    // id tells the helper which binding class to build.
    return (FragmentHashtagGroupSheetBinding)bind(component, view, R.layout.fragment_hashtag_group_sheet);
  }
}
