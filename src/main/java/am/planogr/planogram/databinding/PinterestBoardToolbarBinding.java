/*
 * Declares the typed handle for the pinterest_board_toolbar layout. Four final fields expose the
 * root ConstraintLayout and its chevron, link image and text view, and the protected constructor
 * fills them once. Every static inflate and bind factory ends in ViewDataBinding, keyed by
 * R.layout.pinterest_board_toolbar: inflateInternal builds a new view tree, while bind wraps a
 * tree that is already inflated. The library then creates the concrete subclass, which locates the
 * views. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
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

public abstract class PinterestBoardToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView linkImage;

  @NonNull
  public final ConstraintLayout pinBoard;

  @NonNull
  public final MaterialTextView pinBoardText;

  /**
   * The views arrive already located by the subclass and are stored once, so each field keeps the
   * same view for the life of the binding. _localFieldCount goes to the base class unchanged.
   */
  protected PinterestBoardToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView chevron, AppCompatImageView linkImage, ConstraintLayout pinBoard,
      MaterialTextView pinBoardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.linkImage = linkImage;
    this.pinBoard = pinBoard;
    this.pinBoardText = pinBoardText;
  }

  @NonNull
  public static PinterestBoardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot choice and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PinterestBoardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinterestBoardToolbarBinding>inflateInternal(inflater, R.layout.pinterest_board_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static PinterestBoardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PinterestBoardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<PinterestBoardToolbarBinding>inflateInternal(inflater, R.layout.pinterest_board_toolbar, null, false, component);
  }

  @NonNull
  public static PinterestBoardToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static PinterestBoardToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which concrete binding to build for view. The cast to
    // this type relies on that id being this class's own layout.
    return (PinterestBoardToolbarBinding)bind(component, view, R.layout.pinterest_board_toolbar);
  }
}
