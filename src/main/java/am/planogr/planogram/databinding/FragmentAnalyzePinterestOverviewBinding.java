/*
 * Gives typed access to the views of fragment_analyze_pinterest_overview, whose root is a
 * LockableScrollView. inflate builds the tree and hands it to bind. bind looks up fifteen children
 * by id, fails on the first one missing, and takes the scroll view from the root itself instead of
 * by id. getRoot and the public scrollView field therefore return the same object.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.AnalyzeTooltipTextView;
import am.planogr.planogram.view.LockableScrollView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentAnalyzePinterestOverviewBinding implements ViewBinding {
  @NonNull
  private final LockableScrollView rootView;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * contentDividerBottom, contentDividerTop and separator.
   */
  @NonNull
  public final View audienceDivider;

  @NonNull
  public final AppCompatImageView audienceIcon;

  @NonNull
  public final MaterialTextView audienceLabel;

  @NonNull
  public final View contentDividerBottom;

  @NonNull
  public final View contentDividerTop;

  @NonNull
  public final AppCompatImageView contentIcon;

  @NonNull
  public final MaterialTextView contentLabel;

  @NonNull
  public final ConstraintLayout rootConstraint;

  /**
   * Same instance as the private rootView; it comes from the cast in bind, not from an id lookup,
   * so no missing-id check guards it.
   */
  @NonNull
  public final LockableScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final AnalyzeTooltipTextView totalAudience;

  @NonNull
  public final AnalyzeTooltipTextView totalClicks;

  @NonNull
  public final AnalyzeTooltipTextView totalEngaged;

  @NonNull
  public final AnalyzeTooltipTextView totalImpressions;

  @NonNull
  public final AnalyzeTooltipTextView totalPins;

  @NonNull
  public final AnalyzeTooltipTextView totalSaves;

  /**
   * Only bind calls this, with every argument already found. Keep the order in step with that
   * call: runs of View, MaterialTextView and AnalyzeTooltipTextView parameters share types, so a
   * swap would still compile and bind the wrong view.
   */
  private FragmentAnalyzePinterestOverviewBinding(@NonNull LockableScrollView rootView,
      @NonNull View audienceDivider, @NonNull AppCompatImageView audienceIcon,
      @NonNull MaterialTextView audienceLabel, @NonNull View contentDividerBottom,
      @NonNull View contentDividerTop, @NonNull AppCompatImageView contentIcon,
      @NonNull MaterialTextView contentLabel, @NonNull ConstraintLayout rootConstraint,
      @NonNull LockableScrollView scrollView, @NonNull View separator,
      @NonNull AnalyzeTooltipTextView totalAudience, @NonNull AnalyzeTooltipTextView totalClicks,
      @NonNull AnalyzeTooltipTextView totalEngaged, @NonNull AnalyzeTooltipTextView totalImpressions,
      @NonNull AnalyzeTooltipTextView totalPins, @NonNull AnalyzeTooltipTextView totalSaves) {
    this.rootView = rootView;
    this.audienceDivider = audienceDivider;
    this.audienceIcon = audienceIcon;
    this.audienceLabel = audienceLabel;
    this.contentDividerBottom = contentDividerBottom;
    this.contentDividerTop = contentDividerTop;
    this.contentIcon = contentIcon;
    this.contentLabel = contentLabel;
    this.rootConstraint = rootConstraint;
    this.scrollView = scrollView;
    this.separator = separator;
    this.totalAudience = totalAudience;
    this.totalClicks = totalClicks;
    this.totalEngaged = totalEngaged;
    this.totalImpressions = totalImpressions;
    this.totalPins = totalPins;
    this.totalSaves = totalSaves;
  }

  @Override
  @NonNull
  public LockableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzePinterestOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzePinterestOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching stays false here so the inflater returns
    // the LockableScrollView root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_analyze_pinterest_overview, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzePinterestOverviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Every break skips the return and lands on the error path, so the binding is built only when
    // every lookup in this block succeeds, and the id reported is the first missing one in the
    // order written.
    missingId: {
      id = R.id.audience_divider;
      // With the declared type View any class matches, so this step fails only when the id is
      // absent; for typed lookups such as audienceIcon, a view of an unrelated class throws
      // ClassCastException on assignment instead.
      View audienceDivider = ViewBindings.findChildViewById(rootView, id);
      if (audienceDivider == null) {
        break missingId;
      }

      id = R.id.audience_icon;
      AppCompatImageView audienceIcon = ViewBindings.findChildViewById(rootView, id);
      if (audienceIcon == null) {
        break missingId;
      }

      id = R.id.audience_label;
      MaterialTextView audienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (audienceLabel == null) {
        break missingId;
      }

      id = R.id.content_divider_bottom;
      View contentDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentDividerBottom == null) {
        break missingId;
      }

      id = R.id.content_divider_top;
      View contentDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (contentDividerTop == null) {
        break missingId;
      }

      id = R.id.content_icon;
      AppCompatImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.content_label;
      MaterialTextView contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = R.id.root_constraint;
      ConstraintLayout rootConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraint == null) {
        break missingId;
      }

      // No id is set or checked for this step: the root is cast directly, and a root that is not a
      // LockableScrollView throws ClassCastException here, before the remaining lookups run. id
      // still holds R.id.root_constraint, but it is read only after a later break has reassigned
      // it.
      LockableScrollView scrollView = (LockableScrollView) rootView;

      // Example: if separator is missing, the eight lookups and the cast above succeed, id becomes
      // R.id.separator, and the break reports that name.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.total_audience;
      AnalyzeTooltipTextView totalAudience = ViewBindings.findChildViewById(rootView, id);
      if (totalAudience == null) {
        break missingId;
      }

      id = R.id.total_clicks;
      AnalyzeTooltipTextView totalClicks = ViewBindings.findChildViewById(rootView, id);
      if (totalClicks == null) {
        break missingId;
      }

      id = R.id.total_engaged;
      AnalyzeTooltipTextView totalEngaged = ViewBindings.findChildViewById(rootView, id);
      if (totalEngaged == null) {
        break missingId;
      }

      id = R.id.total_impressions;
      AnalyzeTooltipTextView totalImpressions = ViewBindings.findChildViewById(rootView, id);
      if (totalImpressions == null) {
        break missingId;
      }

      id = R.id.total_pins;
      AnalyzeTooltipTextView totalPins = ViewBindings.findChildViewById(rootView, id);
      if (totalPins == null) {
        break missingId;
      }

      id = R.id.total_saves;
      AnalyzeTooltipTextView totalSaves = ViewBindings.findChildViewById(rootView, id);
      if (totalSaves == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object as scrollView, so the private
      // root and the public field point at one view.
      return new FragmentAnalyzePinterestOverviewBinding((LockableScrollView) rootView,
          audienceDivider, audienceIcon, audienceLabel, contentDividerBottom, contentDividerTop,
          contentIcon, contentLabel, rootConstraint, scrollView, separator, totalAudience,
          totalClicks, totalEngaged, totalImpressions, totalPins, totalSaves);
    }
    // Converts the saved int id to its package:type/entry name for the message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
