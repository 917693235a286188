/*
 * Declares the typed view fields and entry points of a data-binding class for the schedule sheet
 * layout, and leaves rebinding to a concrete subclass that ViewDataBinding instantiates for this
 * layout. Every inflate and bind factory ends in ViewDataBinding, which inflates or maps the
 * layout and returns that subclass, cast here to this type. Besides the views, the class holds one
 * bindable variable, a Dialog. getDialog reads it, and the abstract setDialog writes it.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.schedule.quick.view.carousel.QuickScheduleCarouselView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentScheduleSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final Barrier carouselBarrier;

  @NonNull
  public final ExtendedFloatingActionButton confirm;

  @NonNull
  public final LinearLayout coord;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MaterialTextView headerCancel;

  @NonNull
  public final MaterialTextView headerSave;

  @NonNull
  public final MaterialTextView headerTitle;

  @NonNull
  public final QuickScheduleCarouselView qsCarousel;

  @NonNull
  public final ScrollView scrollingContent;

  @NonNull
  public final AppBarLayout sheetHeader;

  @NonNull
  public final LinearLayout time;

  @NonNull
  public final TimePicker timePicker;

  /**
   * Bindable variable behind getDialog. It stays null until setDialog is called, either directly
   * or through setVariable with the dialog's variable id.
   */
  @Bindable
  protected Dialog mDialog;

  /**
   * _localFieldCount is how many observable fields the base class tracks for change events. The
   * views arrive already mapped by the caller and are stored as given, so their order here must
   * match the order in the subclass's super call.
   */
  protected FragmentScheduleSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout calendar, CalendarView calendarView, Barrier carouselBarrier,
      ExtendedFloatingActionButton confirm, LinearLayout coord, View dividerOne, View dividerThree,
      View dividerTwo, ConstraintLayout header, MaterialTextView headerCancel,
      MaterialTextView headerSave, MaterialTextView headerTitle,
      QuickScheduleCarouselView qsCarousel, ScrollView scrollingContent, AppBarLayout sheetHeader,
      LinearLayout time, TimePicker timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.calendarView = calendarView;
    this.carouselBarrier = carouselBarrier;
    this.confirm = confirm;
    this.coord = coord;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.header = header;
    this.headerCancel = headerCancel;
    this.headerSave = headerSave;
    this.headerTitle = headerTitle;
    this.qsCarousel = qsCarousel;
    this.scrollingContent = scrollingContent;
    this.sheetHeader = sheetHeader;
    this.time = time;
    this.timePicker = timePicker;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mDialog.
   */
  public abstract void setDialog(@Nullable Dialog dialog);

  @Nullable
  public Dialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static FragmentScheduleSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever DataBindingComponent is registered as the default, which may be null when none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching. The returned binding already has its views
    // mapped into the fields.
    return ViewDataBinding.<FragmentScheduleSheetBinding>inflateInternal(inflater, R.layout.fragment_schedule_sheet, null, false, component);
  }

  @NonNull
  public static FragmentScheduleSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both parent-taking overloads end here. With attachToRoot true, the inflated tree is added to
    // root.
    return ViewDataBinding.<FragmentScheduleSheetBinding>inflateInternal(inflater, R.layout.fragment_schedule_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this view and layout id. The cast holds only for a
    // view inflated from fragment_schedule_sheet.
    return (FragmentScheduleSheetBinding)bind(component, view, R.layout.fragment_schedule_sheet);
  }
}
