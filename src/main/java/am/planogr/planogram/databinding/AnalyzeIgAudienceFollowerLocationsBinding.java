/*
 * Binds the analyze_ig_audience_follower_locations layout to six typed child views plus its
 * ConstraintLayout root. inflate creates the tree, adds it to parent only on request, and passes
 * the root to bind. bind looks up the children in a fixed order, stops at the first one that is
 * missing, and throws a NullPointerException naming it. Only a full set of views reaches the
 * private constructor.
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
 * All fields are final and filled once by the private constructor, which is reached only after
 * bind has checked every view.
 */
public final class AnalyzeIgAudienceFollowerLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView citiesFilter;

  @NonNull
  public final MaterialTextView countriesFilter;

  @NonNull
  public final WidgetHeaderToolTipView infoLabelParent;

  /**
   * Declared as HorizontalBarChart, so the view under location_data must be of that class for bind
   * to succeed.
   */
  @NonNull
  public final HorizontalBarChart locationData;

  @NonNull
  public final MaterialTextView noDataForPeriod;

  @NonNull
  public final ConstraintLayout noDataOverlay;

  /**
   * Private; the sole caller is bind, after all six lookups have returned views.
   */
  private AnalyzeIgAudienceFollowerLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView citiesFilter, @NonNull MaterialTextView countriesFilter,
      @NonNull WidgetHeaderToolTipView infoLabelParent,
      @NonNull HorizontalBarChart locationData, @NonNull MaterialTextView noDataForPeriod,
      @NonNull ConstraintLayout noDataOverlay) {
    this.rootView = rootView;
    this.citiesFilter = citiesFilter;
    this.countriesFilter = countriesFilter;
    this.infoLabelParent = infoLabelParent;
    this.locationData = locationData;
    this.noDataForPeriod = noDataForPeriod;
    this.noDataOverlay = noDataOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind then
    // searches; parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.analyze_ig_audience_follower_locations, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerLocationsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // id is assigned before each lookup so that, after a break, it still names the child that was
    // not found.
    missingId: {
      id = R.id.cities_filter;
      // A view of another class under cities_filter fails this generic assignment with
      // ClassCastException, before the null check.
      MaterialTextView citiesFilter = ViewBindings.findChildViewById(rootView, id);
      if (citiesFilter == null) {
        break missingId;
      }

      id = R.id.countries_filter;
      MaterialTextView countriesFilter = ViewBindings.findChildViewById(rootView, id);
      if (countriesFilter == null) {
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

      // The root must be a ConstraintLayout; any other root type fails this cast.
      return new AnalyzeIgAudienceFollowerLocationsBinding((ConstraintLayout) rootView,
          citiesFilter, countriesFilter, infoLabelParent, locationData, noDataForPeriod,
          noDataOverlay);
    }
    // For example, if only no_data_overlay is absent, id equals R.id.no_data_overlay, and the
    // message ends with its package:id/no_data_overlay resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
