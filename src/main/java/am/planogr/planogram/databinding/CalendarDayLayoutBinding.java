/*
 * Binds calendar_day_layout, whose root LinearLayout doubles as calendarGridCell and contains a
 * details LinearLayout, a day-of-month label and three row text views. inflate builds the tree and
 * passes it to bind. bind casts the root, then finds the other five children beneath it, and
 * throws with the first absent id's name if any is missing.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class CalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout calendarGridCell;

  @NonNull
  public final LinearLayout calendarGridCellDetails;

  @NonNull
  public final MaterialTextView dayOfMonthLabel;

  @NonNull
  public final MaterialTextView rowOne;

  @NonNull
  public final MaterialTextView rowThree;

  @NonNull
  public final MaterialTextView rowTwo;

  /**
   * The parameters follow alphabetical field order, so rowThree comes before rowTwo. All three
   * rows are MaterialTextView, so an order in bind's call that doesn't match would still compile
   * but bind each field to another row's view.
   */
  private CalendarDayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarGridCell, @NonNull LinearLayout calendarGridCellDetails,
      @NonNull MaterialTextView dayOfMonthLabel, @NonNull MaterialTextView rowOne,
      @NonNull MaterialTextView rowThree, @NonNull MaterialTextView rowTwo) {
    this.rootView = rootView;
    this.calendarGridCell = calendarGridCell;
    this.calendarGridCellDetails = calendarGridCellDetails;
    this.dayOfMonthLabel = dayOfMonthLabel;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root rather than the parent, and addView attaches it
    // when asked. With attachToParent true, that needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root is taken by cast, since findChildViewById only searches the root's descendants. A
      // root that is not a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout calendarGridCell = (LinearLayout) rootView;

      id = R.id.calendar_grid_cell_details;
      LinearLayout calendarGridCellDetails = ViewBindings.findChildViewById(rootView, id);
      if (calendarGridCellDetails == null) {
        break missingId;
      }

      id = R.id.day_of_month_label;
      MaterialTextView dayOfMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonthLabel == null) {
        break missingId;
      }

      id = R.id.row_one;
      MaterialTextView rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_three;
      MaterialTextView rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.row_two;
      MaterialTextView rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      return new CalendarDayLayoutBinding((LinearLayout) rootView, calendarGridCell,
          calendarGridCellDetails, dayOfMonthLabel, rowOne, rowThree, rowTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
