/*
 * Declares the typed view fields of the date-range selection sheet layout on top of the data
 * binding runtime's ViewDataBinding. The class is abstract: its constructor only stores the views
 * that a subclass passes in. The static inflate and bind overloads route through ViewDataBinding,
 * which picks the concrete binding for the layout resource. Overloads without a component argument
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads that take
 * it explicitly.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentDateRangeSelectionSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeSheet;

  @NonNull
  public final ExtendedFloatingActionButton confirm;

  @NonNull
  public final ConstraintLayout coord;

  @NonNull
  public final MaterialTextView dateRangeLabel;

  @NonNull
  public final DatePicker endPicker;

  @NonNull
  public final TabItem endTab;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final MaterialTextView rangeLimitHint;

  @NonNull
  public final MaterialTextView selectDates;

  @NonNull
  public final DatePicker startPicker;

  @NonNull
  public final TabItem startTab;

  @NonNull
  public final TabLayout tabs;

  /**
   * The subclass supplies every view. _localFieldCount goes to the base class, which uses it to
   * size its tracking of observed fields.
   */
  protected FragmentDateRangeSelectionSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeSheet, ExtendedFloatingActionButton confirm,
      ConstraintLayout coord, MaterialTextView dateRangeLabel, DatePicker endPicker, TabItem endTab,
      ConstraintLayout header, LinearLayout pickerContainer, MaterialTextView rangeLimitHint,
      MaterialTextView selectDates, DatePicker startPicker, TabItem startTab, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeSheet = closeSheet;
    this.confirm = confirm;
    this.coord = coord;
    this.dateRangeLabel = dateRangeLabel;
    this.endPicker = endPicker;
    this.endTab = endTab;
    this.header = header;
    this.pickerContainer = pickerContainer;
    this.rangeLimitHint = rangeLimitHint;
    this.selectDates = selectDates;
    this.startPicker = startPicker;
    this.startTab = startTab;
    this.tabs = tabs;
  }

  /**
   * With attachToRoot true, the inflated tree is attached to root; with false, root only shapes
   * the layout params.
   */
  @NonNull
  public static FragmentDateRangeSelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDateRangeSelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates and binds in one step for this layout id, so the returned object is
    // the concrete subclass instance the runtime maps to the layout.
    return ViewDataBinding.<FragmentDateRangeSelectionSheetBinding>inflateInternal(inflater, R.layout.fragment_date_range_selection_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDateRangeSelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDateRangeSelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and no attachment.
    return ViewDataBinding.<FragmentDateRangeSelectionSheetBinding>inflateInternal(inflater, R.layout.fragment_date_range_selection_sheet, null, false, component);
  }

  @NonNull
  public static FragmentDateRangeSelectionSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDateRangeSelectionSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view, passing this layout's id so the runtime can choose the
    // matching binding class; the result is cast to this type.
    return (FragmentDateRangeSelectionSheetBinding)bind(component, view, R.layout.fragment_date_range_selection_sheet);
  }
}
