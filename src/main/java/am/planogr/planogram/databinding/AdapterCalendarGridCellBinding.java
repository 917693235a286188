/*
 * Binds the adapter_calendar_grid_cell layout, a LinearLayout cell containing a LinearLayout for
 * details. With only one child to find, bind skips the labelled-block form and checks it directly,
 * throwing with the resource name if it is absent.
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

public final class AdapterCalendarGridCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cell root itself; bind sets it to rootView, so it matches getRoot.
   */
  @NonNull
  public final LinearLayout calendarGridCell;

  @NonNull
  public final LinearLayout calendarGridCellDetails;

  private AdapterCalendarGridCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarGridCell, @NonNull LinearLayout calendarGridCellDetails) {
    this.rootView = rootView;
    this.calendarGridCell = calendarGridCell;
    this.calendarGridCellDetails = calendarGridCellDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCalendarGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCalendarGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; it must be non-null if attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_calendar_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCalendarGridCellBinding bind(@NonNull View rootView) {
    // Cast first, so a root that is not a LinearLayout fails with ClassCastException before the
    // details lookup.
    LinearLayout calendarGridCell = (LinearLayout) rootView;

    int id = R.id.calendar_grid_cell_details;
    LinearLayout calendarGridCellDetails = ViewBindings.findChildViewById(rootView, id);
    if (calendarGridCellDetails == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterCalendarGridCellBinding((LinearLayout) rootView, calendarGridCell,
        calendarGridCellDetails);
  }
}
