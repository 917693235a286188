/*
 * Exposes the social_calendar layout as eight final view fields: a LinearLayout root holding back
 * and forward arrows, a label, a header, a navigation container, a date legend with its Group, and
 * a library CalendarView. Callers get an instance from inflate or from bind on an existing tree.
 * bind resolves every field before construction and throws a NullPointerException naming the first
 * id it fails to find. Code holding a binding can therefore use each field without null checks.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.kizitonwose.calendarview.CalendarView;

public final class SocialCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Typed as the library CalendarView, so the view at the calendar id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ConstraintLayout dateLegend;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once. Like the
   * other fields, it must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Group dateLegendGroup;

  @NonNull
  public final AppCompatImageView forward;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final ConstraintLayout navigation;

  private SocialCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull CalendarView calendar,
      @NonNull ConstraintLayout dateLegend, @NonNull Group dateLegendGroup,
      @NonNull AppCompatImageView forward, @NonNull ConstraintLayout header,
      @NonNull MaterialTextView label, @NonNull ConstraintLayout navigation) {
    this.rootView = rootView;
    this.back = back;
    this.calendar = calendar;
    this.dateLegend = dateLegend;
    this.dateLegendGroup = dateLegendGroup;
    this.forward = forward;
    this.header = header;
    this.label = label;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout root, which
    // bind casts to LinearLayout. If the inflater attached it, it would return the parent instead.
    View root = inflater.inflate(R.layout.social_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The eight lookups run in field order from back to navigation, and each id is stored before
      // its lookup. For example, with both header and label missing, header is checked first, so
      // the exception names header.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.date_legend;
      ConstraintLayout dateLegend = ViewBindings.findChildViewById(rootView, id);
      if (dateLegend == null) {
        break missingId;
      }

      id = R.id.date_legend_group;
      Group dateLegendGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateLegendGroup == null) {
        break missingId;
      }

      id = R.id.forward;
      AppCompatImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.navigation;
      ConstraintLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root in social_calendar. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new SocialCalendarBinding((LinearLayout) rootView, back, calendar, dateLegend,
          dateLegendGroup, forward, header, label, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
