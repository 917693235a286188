/*
 * Binds the calendar_note_color_option layout: two required image views under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind looks up color_swatch and then
 * selected_indicator, and either builds the binding or throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarNoteColorOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both public views are final and set only by the constructor, once bind has found each of them.
   */
  @NonNull
  public final AppCompatImageView colorSwatch;

  @NonNull
  public final AppCompatImageView selectedIndicator;

  private CalendarNoteColorOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView colorSwatch, @NonNull AppCompatImageView selectedIndicator) {
    this.rootView = rootView;
    this.colorSwatch = colorSwatch;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarNoteColorOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarNoteColorOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's own root comes back for bind, and the
    // parent only supplies LayoutParams. A non-null parent is required when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.calendar_note_color_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarNoteColorOptionBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out and reports its resource name.
    int id;
    missingId: {
      // Children are checked in order. If color_swatch is missing, selected_indicator is never
      // looked up.
      id = R.id.color_swatch;
      AppCompatImageView colorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      AppCompatImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different top element throws ClassCastException
      // here.
      return new CalendarNoteColorOptionBinding((ConstraintLayout) rootView, colorSwatch,
          selectedIndicator);
    }
    // For example, if selected_indicator is missing, id still holds R.id.selected_indicator, and
    // its full resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
