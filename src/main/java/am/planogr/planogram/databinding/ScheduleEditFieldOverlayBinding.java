/*
 * Abstract data-binding holder for schedule_edit_field_overlay. It exposes the label, text entry,
 * limits label and counter views as final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the static bind keyed by
 * R.layout.schedule_edit_field_overlay, so callers receive the concrete binding registered for
 * that layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class ScheduleEditFieldOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText fieldEntry;

  @NonNull
  public final MaterialTextView fieldLabel;

  @NonNull
  public final MaterialTextView limitsLabel;

  @NonNull
  public final MaterialTextView textinputCounter;

  /**
   * The subclass supplies the views it has already found. _localFieldCount tells ViewDataBinding
   * how many observable locals to track.
   */
  protected ScheduleEditFieldOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText fieldEntry, MaterialTextView fieldLabel,
      MaterialTextView limitsLabel, MaterialTextView textinputCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldEntry = fieldEntry;
    this.fieldLabel = fieldLabel;
    this.limitsLabel = limitsLabel;
    this.textinputCounter = textinputCounter;
  }

  @NonNull
  public static ScheduleEditFieldOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Routes through the component overload so inflation with or without a component uses the same
    // layout id.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduleEditFieldOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ScheduleEditFieldOverlayBinding>inflateInternal(inflater, R.layout.schedule_edit_field_overlay, parent, attachToParent, component);
  }

  @NonNull
  public static ScheduleEditFieldOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduleEditFieldOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not applied until it is added to a
    // container.
    return ViewDataBinding.<ScheduleEditFieldOverlayBinding>inflateInternal(inflater, R.layout.schedule_edit_field_overlay, null, false, component);
  }

  public static ScheduleEditFieldOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleEditFieldOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout was schedule_edit_field_overlay.
    return (ScheduleEditFieldOverlayBinding)bind(component, view, R.layout.schedule_edit_field_overlay);
  }
}
