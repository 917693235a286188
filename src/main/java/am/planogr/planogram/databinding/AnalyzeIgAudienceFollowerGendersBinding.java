/*
 * Gives typed access to the views of the analyze_ig_audience_follower_genders layout. inflate
 * produces the view tree and calls bind on its root. bind resolves sixteen child IDs one after
 * another, each into a local variable, and passes them all to the private constructor only when
 * none is null. The resulting binding exposes a PieChart, six MaterialTextViews for labels and
 * percentages, four Guidelines, two plain View dividers and a no-data overlay, alongside the
 * ConstraintLayout root. A missing or differently typed view throws during bind, so no partly
 * filled binding can exist.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets.WidgetHeaderToolTipView;
import am.planogr.planogram.view.charts.PieChart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * Instances are created only by bind; the fields are final and annotated non-null, and bind
 * guarantees each reference before construction.
 */
public final class AnalyzeIgAudienceFollowerGendersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView bottomGenderLabel;

  @NonNull
  public final MaterialTextView bottomGenderPercent;

  /**
   * Typed as the project's PieChart, so the view under gender_data must be that class or a
   * subclass of it.
   */
  @NonNull
  public final PieChart genderData;

  @NonNull
  public final Guideline horizontalDivider;

  @NonNull
  public final WidgetHeaderToolTipView infoLabelParent;

  @NonNull
  public final MaterialTextView midGenderLabel;

  @NonNull
  public final MaterialTextView midGenderPercent;

  @NonNull
  public final MaterialTextView noDataForPeriod;

  @NonNull
  public final ConstraintLayout noDataOverlay;

  @NonNull
  public final Guideline oneThird;

  /**
   * Plain View typing means any widget placed under three_third_divider satisfies bind.
   */
  @NonNull
  public final View threeThirdDivider;

  /**
   * A Guideline, so the layout must declare three_third_plus_chart as a Guideline for bind to
   * succeed.
   */
  @NonNull
  public final Guideline threeThirdPlusChart;

  @NonNull
  public final MaterialTextView topGenderLabel;

  @NonNull
  public final MaterialTextView topGenderPercent;

  @NonNull
  public final View twoThirdDivider;

  @NonNull
  public final Guideline twoThirdPlusChart;

  /**
   * Receives the root plus sixteen children in the order bind resolved them; it only stores them
   * and does no further checks.
   */
  private AnalyzeIgAudienceFollowerGendersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView bottomGenderLabel,
      @NonNull MaterialTextView bottomGenderPercent, @NonNull PieChart genderData,
      @NonNull Guideline horizontalDivider, @NonNull WidgetHeaderToolTipView infoLabelParent,
      @NonNull MaterialTextView midGenderLabel, @NonNull MaterialTextView midGenderPercent,
      @NonNull MaterialTextView noDataForPeriod, @NonNull ConstraintLayout noDataOverlay,
      @NonNull Guideline oneThird, @NonNull View threeThirdDivider,
      @NonNull Guideline threeThirdPlusChart, @NonNull MaterialTextView topGenderLabel,
      @NonNull MaterialTextView topGenderPercent, @NonNull View twoThirdDivider,
      @NonNull Guideline twoThirdPlusChart) {
    this.rootView = rootView;
    this.bottomGenderLabel = bottomGenderLabel;
    this.bottomGenderPercent = bottomGenderPercent;
    this.genderData = genderData;
    this.horizontalDivider = horizontalDivider;
    this.infoLabelParent = infoLabelParent;
    this.midGenderLabel = midGenderLabel;
    this.midGenderPercent = midGenderPercent;
    this.noDataForPeriod = noDataForPeriod;
    this.noDataOverlay = noDataOverlay;
    this.oneThird = oneThird;
    this.threeThirdDivider = threeThirdDivider;
    this.threeThirdPlusChart = threeThirdPlusChart;
    this.topGenderLabel = topGenderLabel;
    this.topGenderPercent = topGenderPercent;
    this.twoThirdDivider = twoThirdDivider;
    this.twoThirdPlusChart = twoThirdPlusChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, cast to ConstraintLayout, so the caller attaches
    // exactly the tree whose children these fields refer to.
    return rootView;
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerGendersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach; the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerGendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, which keeps the return value equal to the layout root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.analyze_ig_audience_follower_genders, parent, false);
    if (attachToParent) {
      // parent is used without a null check, so attachToParent true with a null parent throws a
      // NullPointerException from this call.
      parent.addView(root);
    }
    // Validation happens only in bind, so inflate can still throw after the tree has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerGendersBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Breaking out of this labeled block skips the return and jumps to the error code, with id set
    // to the ID that failed.
    missingId: {
      id = R.id.bottom_gender_label;
      // The first null result stops the walk; for example, if bottom_gender_label and gender_data
      // are both missing, only bottom_gender_label is reported because it is checked first.
      MaterialTextView bottomGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomGenderLabel == null) {
        break missingId;
      }

      id = R.id.bottom_gender_percent;
      MaterialTextView bottomGenderPercent = ViewBindings.findChildViewById(rootView, id);
      if (bottomGenderPercent == null) {
        break missingId;
      }

      id = R.id.gender_data;
      // The generic result is cast to PieChart at this assignment, so a different view class under
      // gender_data raises ClassCastException rather than taking the break path.
      PieChart genderData = ViewBindings.findChildViewById(rootView, id);
      if (genderData == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      Guideline horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.info_label_parent;
      WidgetHeaderToolTipView infoLabelParent = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelParent == null) {
        break missingId;
      }

      id = R.id.mid_gender_label;
      MaterialTextView midGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (midGenderLabel == null) {
        break missingId;
      }

      id = R.id.mid_gender_percent;
      MaterialTextView midGenderPercent = ViewBindings.findChildViewById(rootView, id);
      if (midGenderPercent == null) {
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

      id = R.id.one_third;
      Guideline oneThird = ViewBindings.findChildViewById(rootView, id);
      if (oneThird == null) {
        break missingId;
      }

      id = R.id.three_third_divider;
      View threeThirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (threeThirdDivider == null) {
        break missingId;
      }

      id = R.id.three_third_plus_chart;
      Guideline threeThirdPlusChart = ViewBindings.findChildViewById(rootView, id);
      if (threeThirdPlusChart == null) {
        break missingId;
      }

      id = R.id.top_gender_label;
      MaterialTextView topGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (topGenderLabel == null) {
        break missingId;
      }

      id = R.id.top_gender_percent;
      MaterialTextView topGenderPercent = ViewBindings.findChildViewById(rootView, id);
      if (topGenderPercent == null) {
        break missingId;
      }

      id = R.id.two_third_divider;
      View twoThirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (twoThirdDivider == null) {
        break missingId;
      }

      id = R.id.two_third_plus_chart;
      // Last of the sixteen lookups; passing this check means every required child was found with
      // the expected type.
      Guideline twoThirdPlusChart = ViewBindings.findChildViewById(rootView, id);
      if (twoThirdPlusChart == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // view throws ClassCastException here.
      return new AnalyzeIgAudienceFollowerGendersBinding((ConstraintLayout) rootView,
          bottomGenderLabel, bottomGenderPercent, genderData, horizontalDivider, infoLabelParent,
          midGenderLabel, midGenderPercent, noDataForPeriod, noDataOverlay, oneThird,
          threeThirdDivider, threeThirdPlusChart, topGenderLabel, topGenderPercent, twoThirdDivider,
          twoThirdPlusChart);
    }
    // Converts the failed numeric ID into its package:id/name string; with only
    // two_third_plus_chart absent, the message ends in package:id/two_third_plus_chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
