/*
 * Holds typed references to the views of the repeat-interval bottom sheet layout. The inflate
 * overloads build the view tree from R.layout.calendar_note_repeat_interval_selection and hand its
 * root to bind. bind finds each required child by id and either builds the holder or throws. The
 * root also serves as bottomSheetContent, so that field and getRoot return the same
 * CoordinatorLayout. Callers keep the returned instance and reach the close icon, list, frequency
 * label and header through its final fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class CalendarNoteRepeatIntervalSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final CoordinatorLayout bottomSheetContent;

  @NonNull
  public final AppCompatImageView closeSheet;

  @NonNull
  public final RecyclerView data;

  @NonNull
  public final MaterialTextView frequency;

  @NonNull
  public final ConstraintLayout header;

  private CalendarNoteRepeatIntervalSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheetContent, @NonNull AppCompatImageView closeSheet,
      @NonNull RecyclerView data, @NonNull MaterialTextView frequency,
      @NonNull ConstraintLayout header) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.closeSheet = closeSheet;
    this.data = data;
    this.frequency = frequency;
    this.header = header;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarNoteRepeatIntervalSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarNoteRepeatIntervalSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets the parent's layout
    // params, and is then attached by hand. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.calendar_note_repeat_interval_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarNoteRepeatIntervalSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // This cast throws ClassCastException if the layout's root is not a CoordinatorLayout, and
      // no child lookup is done for this field.
      CoordinatorLayout bottomSheetContent = (CoordinatorLayout) rootView;

      // Children are checked in a fixed order: close_sheet, data, frequency, header. When several
      // are missing, only the first of them is reported.
      id = R.id.close_sheet;
      AppCompatImageView closeSheet = ViewBindings.findChildViewById(rootView, id);
      if (closeSheet == null) {
        break missingId;
      }

      id = R.id.data;
      RecyclerView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.frequency;
      MaterialTextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new CalendarNoteRepeatIntervalSelectionBinding((CoordinatorLayout) rootView,
          bottomSheetContent, closeSheet, data, frequency, header);
    }
    // This is reached only through a break, and id still holds the last id tried. For example, if
    // data is absent, id is R.id.data and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
