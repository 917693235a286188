/*
 * Wraps the analyze_ig_audience_follower_ages layout. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up eight required child views by ID and, only if all are
 * found, stores them with the root in a new binding whose fields never change afterwards. Callers
 * can also call bind directly on a tree they inflated themselves. Either way a missing view ends
 * in an exception, so a returned binding holds no null view reference.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets.WidgetHeaderToolTipView;
import am.planogr.planogram.view.charts.HorizontalBarChart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * Every instance comes from bind, so each public field refers to a view that was present under the
 * root when the binding was made.
 */
public final class AnalyzeIgAudienceFollowerAgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView allFilter;

  @NonNull
  public final WidgetHeaderToolTipView infoLabelParent;

  @NonNull
  public final HorizontalBarChart locationData;

  @NonNull
  public final MaterialTextView menFilter;

  @NonNull
  public final MaterialTextView noDataForPeriod;

  @NonNull
  public final ConstraintLayout noDataOverlay;

  @NonNull
  public final MaterialTextView otherFilter;

  @NonNull
  public final MaterialTextView womenFilter;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private AnalyzeIgAudienceFollowerAgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView allFilter, @NonNull WidgetHeaderToolTipView infoLabelParent,
      @NonNull HorizontalBarChart locationData, @NonNull MaterialTextView menFilter,
      @NonNull MaterialTextView noDataForPeriod, @NonNull ConstraintLayout noDataOverlay,
      @NonNull MaterialTextView otherFilter, @NonNull MaterialTextView womenFilter) {
    this.rootView = rootView;
    this.allFilter = allFilter;
    this.infoLabelParent = infoLabelParent;
    this.locationData = locationData;
    this.menFilter = menFilter;
    this.noDataForPeriod = noDataForPeriod;
    this.noDataOverlay = noDataOverlay;
    this.otherFilter = otherFilter;
    this.womenFilter = womenFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerAgesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters from the layout file have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerAgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.analyze_ig_audience_follower_ages, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerAgesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Each step stores the ID in id before the lookup, so a break out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.all_filter;
      // findChildViewById is generic, so a view of a different class under this ID fails here with
      // a ClassCastException rather than reaching the null check.
      MaterialTextView allFilter = ViewBindings.findChildViewById(rootView, id);
      if (allFilter == null) {
        break missingId;
      }

      id = R.id.info_label_parent;
      WidgetHeaderToolTipView infoLabelParent = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelParent == null) {
        break missingId;
      }

      id = R.id.location_data;
      HorizontalBarChart locationData = ViewBindings.findChildViewById(rootView, id);
      if (locationData == null) {
        break missingId;
      }

      id = R.id.men_filter;
      MaterialTextView menFilter = ViewBindings.findChildViewById(rootView, id);
      if (menFilter == null) {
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

      id = R.id.other_filter;
      MaterialTextView otherFilter = ViewBindings.findChildViewById(rootView, id);
      if (otherFilter == null) {
        break missingId;
      }

      id = R.id.women_filter;
      MaterialTextView womenFilter = ViewBindings.findChildViewById(rootView, id);
      if (womenFilter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding a tree with any
      // other root throws ClassCastException.
      return new AnalyzeIgAudienceFollowerAgesBinding((ConstraintLayout) rootView, allFilter,
          infoLabelParent, locationData, menFilter, noDataForPeriod, noDataOverlay, otherFilter,
          womenFilter);
    }
    // Example: if all_filter and info_label_parent are found but location_data is not, id still
    // holds R.id.location_data, and the message ends with its full resource name in
    // package:id/location_data form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
