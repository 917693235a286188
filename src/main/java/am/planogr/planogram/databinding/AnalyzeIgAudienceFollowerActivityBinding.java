/*
 * Binds the analyze_ig_audience_follower_activity layout: a VerticalBarChart, two filter text
 * views, a WidgetHeaderToolTipView, and a no-data overlay with its message. bind resolves all six
 * children by ID beneath the ConstraintLayout root, in field order, and throws on the first one
 * missing, so every field is set once the constructor runs. Both inflate overloads end in bind.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets.WidgetHeaderToolTipView;
import am.planogr.planogram.view.charts.VerticalBarChart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class AnalyzeIgAudienceFollowerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalBarChart activityData;

  @NonNull
  public final MaterialTextView daysFilter;

  @NonNull
  public final MaterialTextView hoursFilter;

  @NonNull
  public final WidgetHeaderToolTipView infoLabelParent;

  /**
   * The text view and the overlay below are plain required fields; nothing here sets their
   * visibility.
   */
  @NonNull
  public final MaterialTextView noDataForPeriod;

  @NonNull
  public final ConstraintLayout noDataOverlay;

  private AnalyzeIgAudienceFollowerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalBarChart activityData, @NonNull MaterialTextView daysFilter,
      @NonNull MaterialTextView hoursFilter, @NonNull WidgetHeaderToolTipView infoLabelParent,
      @NonNull MaterialTextView noDataForPeriod, @NonNull ConstraintLayout noDataOverlay) {
    this.rootView = rootView;
    this.activityData = activityData;
    this.daysFilter = daysFilter;
    this.hoursFilter = hoursFilter;
    this.infoLabelParent = infoLabelParent;
    this.noDataForPeriod = noDataForPeriod;
    this.noDataOverlay = noDataOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so root layout attributes that depend on a
    // container are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value at the layout root for bind. attachToParent is
    // handled by addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.analyze_ig_audience_follower_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Six checks run in the order activity_data, days_filter, hours_filter, info_label_parent,
    // no_data_for_period, no_data_overlay. A missing hours_filter stops the block at the third
    // check, so the later views are never looked up.
    missingId: {
      id = R.id.activity_data;
      // The result is assigned to VerticalBarChart, so a view of another class with this ID throws
      // ClassCastException rather than returning null.
      VerticalBarChart activityData = ViewBindings.findChildViewById(rootView, id);
      if (activityData == null) {
        break missingId;
      }

      id = R.id.days_filter;
      MaterialTextView daysFilter = ViewBindings.findChildViewById(rootView, id);
      if (daysFilter == null) {
        break missingId;
      }

      id = R.id.hours_filter;
      MaterialTextView hoursFilter = ViewBindings.findChildViewById(rootView, id);
      if (hoursFilter == null) {
        break missingId;
      }

      id = R.id.info_label_parent;
      WidgetHeaderToolTipView infoLabelParent = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelParent == null) {
        break missingId;
      }

      id = R.id.no_data_for_period;
      MaterialTextView noDataForPeriod = ViewBindings.findChildViewById(rootView, id);
      if (noDataForPeriod == null) {
        break missingId;
      }

      id = R.id.no_data_overlay;
      ConstraintLayout noDataOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noDataOverlay == null) {
        break missingId;
      }

      // Only reached when all six lookups found a view; the cast requires a ConstraintLayout root.
      return new AnalyzeIgAudienceFollowerActivityBinding((ConstraintLayout) rootView, activityData,
          daysFilter, hoursFilter, infoLabelParent, noDataForPeriod, noDataOverlay);
    }
    // getResourceName converts the saved ID to its resource name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
