/*
 * Abstract data-binding holder for schedule_post_toolbar. It exposes the calendar icon, the
 * schedule label, the date text, the schedule switch and the schedulePost container as final
 * fields. All inflate and bind overloads end in ViewDataBinding.inflateInternal or the static bind
 * keyed by R.layout.schedule_post_toolbar, so callers receive the concrete binding registered for
 * that layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public abstract class SchedulePostToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView calendar;

  @NonNull
  public final MaterialTextView scheduleLabel;

  @NonNull
  public final ConstraintLayout schedulePost;

  @NonNull
  public final MaterialTextView scheduledDate;

  @NonNull
  public final SwitchMaterial switchSchedule;

  /**
   * The subclass passes its root view as schedulePost, so that field is also the binding's root.
   */
  protected SchedulePostToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView calendar, MaterialTextView scheduleLabel, ConstraintLayout schedulePost,
      MaterialTextView scheduledDate, SwitchMaterial switchSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.scheduleLabel = scheduleLabel;
    this.schedulePost = schedulePost;
    this.scheduledDate = scheduledDate;
    this.switchSchedule = switchSchedule;
  }

  @NonNull
  public static SchedulePostToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the component overload so every inflation path shares one layout id.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchedulePostToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SchedulePostToolbarBinding>inflateInternal(inflater, R.layout.schedule_post_toolbar, parent, attachToParent, component);
  }

  @NonNull
  public static SchedulePostToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchedulePostToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not applied until it is added to a
    // container.
    return ViewDataBinding.<SchedulePostToolbarBinding>inflateInternal(inflater, R.layout.schedule_post_toolbar, null, false, component);
  }

  public static SchedulePostToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SchedulePostToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from schedule_post_toolbar.
    return (SchedulePostToolbarBinding)bind(component, view, R.layout.schedule_post_toolbar);
  }
}
