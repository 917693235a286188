/*
 * Connects the analyze_ig_audience_follower_delta layout to typed references. inflate creates the
 * view tree with the parent used only for layout parameters, optionally adds it to that parent,
 * and then hands the root to bind. bind checks fourteen child IDs in a fixed order and builds the
 * binding only when every one resolves. A binding therefore always carries all fourteen views,
 * including the three Guidelines and the two plain View dividers. Any view that is absent raises a
 * NullPointerException naming its resource, before a binding exists.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets.WidgetHeaderToolTipView;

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
 * Immutable holder: all references are final and set once in the private constructor, so none can
 * be swapped or cleared later.
 */
public final class AnalyzeIgAudienceFollowerDeltaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView change;

  @NonNull
  public final MaterialTextView followersChange;

  @NonNull
  public final MaterialTextView followersEnd;

  @NonNull
  public final MaterialTextView followersEndDate;

  @NonNull
  public final WidgetHeaderToolTipView followersInfoLabelParent;

  @NonNull
  public final MaterialTextView followersStart;

  @NonNull
  public final MaterialTextView followersStartDate;

  /**
   * Declared as a Guideline, so the view under horizontal_divider must be a Guideline, not a
   * general divider view.
   */
  @NonNull
  public final Guideline horizontalDivider;

  @NonNull
  public final MaterialTextView noDataForPeriod;

  @NonNull
  public final ConstraintLayout noDataOverlay;

  @NonNull
  public final Guideline oneThird;

  /**
   * Typed as plain View, so bind accepts a view of any class under one_third_divider.
   */
  @NonNull
  public final View oneThirdDivider;

  @NonNull
  public final Guideline twoThird;

  @NonNull
  public final View twoThirdDivider;

  /**
   * Only bind calls this, after all fourteen lookups have returned non-null views.
   */
  private AnalyzeIgAudienceFollowerDeltaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView change, @NonNull MaterialTextView followersChange,
      @NonNull MaterialTextView followersEnd, @NonNull MaterialTextView followersEndDate,
      @NonNull WidgetHeaderToolTipView followersInfoLabelParent,
      @NonNull MaterialTextView followersStart, @NonNull MaterialTextView followersStartDate,
      @NonNull Guideline horizontalDivider, @NonNull MaterialTextView noDataForPeriod,
      @NonNull ConstraintLayout noDataOverlay, @NonNull Guideline oneThird,
      @NonNull View oneThirdDivider, @NonNull Guideline twoThird, @NonNull View twoThirdDivider) {
    this.rootView = rootView;
    this.change = change;
    this.followersChange = followersChange;
    this.followersEnd = followersEnd;
    this.followersEndDate = followersEndDate;
    this.followersInfoLabelParent = followersInfoLabelParent;
    this.followersStart = followersStart;
    this.followersStartDate = followersStartDate;
    this.horizontalDivider = horizontalDivider;
    this.noDataForPeriod = noDataForPeriod;
    this.noDataOverlay = noDataOverlay;
    this.oneThird = oneThird;
    this.oneThirdDivider = oneThirdDivider;
    this.twoThird = twoThird;
    this.twoThirdDivider = twoThirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerDeltaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerDeltaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new layout root; passing true would return
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.analyze_ig_audience_follower_delta, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the null-parent overload never
      // reaches this line.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view still throws even when the tree has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AnalyzeIgAudienceFollowerDeltaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // id is updated before each lookup, so when a check breaks out, id identifies the failed view
    // for the message below.
    missingId: {
      id = R.id.change;
      // The first lookup that comes back null stops the search, so later IDs are never checked;
      // the order of these steps decides which name is reported when several views are missing.
      MaterialTextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.followers_change;
      MaterialTextView followersChange = ViewBindings.findChildViewById(rootView, id);
      if (followersChange == null) {
        break missingId;
      }

      id = R.id.followers_end;
      MaterialTextView followersEnd = ViewBindings.findChildViewById(rootView, id);
      if (followersEnd == null) {
        break missingId;
      }

      id = R.id.followers_end_date;
      MaterialTextView followersEndDate = ViewBindings.findChildViewById(rootView, id);
      if (followersEndDate == null) {
        break missingId;
      }

      id = R.id.followers_info_label_parent;
      WidgetHeaderToolTipView followersInfoLabelParent = ViewBindings.findChildViewById(rootView, id);
      if (followersInfoLabelParent == null) {
        break missingId;
      }

      id = R.id.followers_start;
      MaterialTextView followersStart = ViewBindings.findChildViewById(rootView, id);
      if (followersStart == null) {
        break missingId;
      }

      id = R.id.followers_start_date;
      MaterialTextView followersStartDate = ViewBindings.findChildViewById(rootView, id);
      if (followersStartDate == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      // Type is inferred from the assignment, so a non-Guideline view under horizontal_divider
      // throws ClassCastException instead of breaking to the error path.
      Guideline horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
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

      id = R.id.one_third_divider;
      View oneThirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (oneThirdDivider == null) {
        break missingId;
      }

      id = R.id.two_third;
      Guideline twoThird = ViewBindings.findChildViewById(rootView, id);
      if (twoThird == null) {
        break missingId;
      }

      id = R.id.two_third_divider;
      View twoThirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (twoThirdDivider == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a different root type fails this cast even
      // when every child lookup has succeeded.
      return new AnalyzeIgAudienceFollowerDeltaBinding((ConstraintLayout) rootView, change,
          followersChange, followersEnd, followersEndDate, followersInfoLabelParent,
          followersStart, followersStartDate, horizontalDivider, noDataForPeriod, noDataOverlay,
          oneThird, oneThirdDivider, twoThird, twoThirdDivider);
    }
    // getResourceName turns the numeric ID into its package:id/name form, for example
    // package:id/one_third when only that Guideline is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
