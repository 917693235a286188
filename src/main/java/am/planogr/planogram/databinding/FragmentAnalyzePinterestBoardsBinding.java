/*
 * Gives typed, non-null access to the nineteen child views of the
 * fragment_analyze_pinterest_boards layout, rooted at a ScrollView. inflate creates the tree from
 * the layout resource and hands the root to bind. bind looks up every child by resource id, stops
 * at the first one not found, and otherwise passes all of them to the private constructor in a
 * fixed argument order. The fields are final and set once, so a binding always refers to one
 * inflated tree, and a new tree needs a new bind call.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.analyze.pinterest.tabs.boards.view.widget.BoardAnalyzeMetricView;
import am.planogr.planogram.view.analyze.AnalyzeFilterTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentAnalyzePinterestBoardsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView allTimeLabel;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, so callers can show or hide those views through this one field.
   */
  @NonNull
  public final Group allTimeMetrics;

  @NonNull
  public final BoardAnalyzeMetricView averageWatchTimes;

  @NonNull
  public final ConstraintLayout boardAnalytics;

  @NonNull
  public final MaterialTextView boardCount;

  @NonNull
  public final MaterialTextView boardCountLabel;

  @NonNull
  public final AnalyzeFilterTextView boardDisplayed;

  @NonNull
  public final MaterialTextView boardFilterLabel;

  @NonNull
  public final BoardAnalyzeMetricView clickthroughs;

  @NonNull
  public final BoardAnalyzeMetricView closeups;

  /**
   * Also a Group, so visibility set here carries over to the views it references.
   */
  @NonNull
  public final Group compareMetrics;

  @NonNull
  public final BoardAnalyzeMetricView followersAllTime;

  @NonNull
  public final MaterialTextView hintLabel;

  @NonNull
  public final BoardAnalyzeMetricView impressions;

  @NonNull
  public final MaterialTextView lastSevenDaysLabel;

  @NonNull
  public final MaterialTextView lastThirtyDaysLabel;

  @NonNull
  public final BoardAnalyzeMetricView pinsAllTime;

  @NonNull
  public final BoardAnalyzeMetricView saves;

  @NonNull
  public final BoardAnalyzeMetricView videoViews;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Keep the
   * argument order in step with the call in bind: several parameters share a type, such as the
   * MaterialTextView and BoardAnalyzeMetricView ones, so a swap would still compile and silently
   * bind the wrong view.
   */
  private FragmentAnalyzePinterestBoardsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView allTimeLabel, @NonNull Group allTimeMetrics,
      @NonNull BoardAnalyzeMetricView averageWatchTimes, @NonNull ConstraintLayout boardAnalytics,
      @NonNull MaterialTextView boardCount, @NonNull MaterialTextView boardCountLabel,
      @NonNull AnalyzeFilterTextView boardDisplayed, @NonNull MaterialTextView boardFilterLabel,
      @NonNull BoardAnalyzeMetricView clickthroughs, @NonNull BoardAnalyzeMetricView closeups,
      @NonNull Group compareMetrics, @NonNull BoardAnalyzeMetricView followersAllTime,
      @NonNull MaterialTextView hintLabel, @NonNull BoardAnalyzeMetricView impressions,
      @NonNull MaterialTextView lastSevenDaysLabel, @NonNull MaterialTextView lastThirtyDaysLabel,
      @NonNull BoardAnalyzeMetricView pinsAllTime, @NonNull BoardAnalyzeMetricView saves,
      @NonNull BoardAnalyzeMetricView videoViews) {
    this.rootView = rootView;
    this.allTimeLabel = allTimeLabel;
    this.allTimeMetrics = allTimeMetrics;
    this.averageWatchTimes = averageWatchTimes;
    this.boardAnalytics = boardAnalytics;
    this.boardCount = boardCount;
    this.boardCountLabel = boardCountLabel;
    this.boardDisplayed = boardDisplayed;
    this.boardFilterLabel = boardFilterLabel;
    this.clickthroughs = clickthroughs;
    this.closeups = closeups;
    this.compareMetrics = compareMetrics;
    this.followersAllTime = followersAllTime;
    this.hintLabel = hintLabel;
    this.impressions = impressions;
    this.lastSevenDaysLabel = lastSevenDaysLabel;
    this.lastThirtyDaysLabel = lastThirtyDaysLabel;
    this.pinsAllTime = pinsAllTime;
    this.saves = saves;
    this.videoViews = videoViews;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzePinterestBoardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzePinterestBoardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params come from it, but attaching is left false so the
    // inflater returns the ScrollView root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_analyze_pinterest_boards, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    // A layout that lacks any of the required ids makes bind throw, so both inflate overloads
    // surface the same NullPointerException.
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzePinterestBoardsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Each break jumps past the return to the error path, so the return inside this block is
    // reached only when all nineteen lookups found a view. Lookups run in the order written, and
    // the first missing id in that order is the one reported; ids after it are never searched.
    missingId: {
      id = R.id.all_time_label;
      // The generic result of findChildViewById is cast to the declared type on assignment, so a
      // view with this id but an unrelated class throws ClassCastException rather than taking the
      // missing-id path.
      MaterialTextView allTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (allTimeLabel == null) {
        break missingId;
      }

      id = R.id.all_time_metrics;
      Group allTimeMetrics = ViewBindings.findChildViewById(rootView, id);
      if (allTimeMetrics == null) {
        break missingId;
      }

      id = R.id.average_watch_times;
      BoardAnalyzeMetricView averageWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (averageWatchTimes == null) {
        break missingId;
      }

      id = R.id.board_analytics;
      ConstraintLayout boardAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (boardAnalytics == null) {
        break missingId;
      }

      // Example: if the layout lacks board_count, the four lookups above succeed, id is left as
      // R.id.board_count, and the break sends that id to the error message.
      id = R.id.board_count;
      MaterialTextView boardCount = ViewBindings.findChildViewById(rootView, id);
      if (boardCount == null) {
        break missingId;
      }

      id = R.id.board_count_label;
      MaterialTextView boardCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (boardCountLabel == null) {
        break missingId;
      }

      id = R.id.board_displayed;
      AnalyzeFilterTextView boardDisplayed = ViewBindings.findChildViewById(rootView, id);
      if (boardDisplayed == null) {
        break missingId;
      }

      id = R.id.board_filter_label;
      MaterialTextView boardFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (boardFilterLabel == null) {
        break missingId;
      }

      id = R.id.clickthroughs;
      BoardAnalyzeMetricView clickthroughs = ViewBindings.findChildViewById(rootView, id);
      if (clickthroughs == null) {
        break missingId;
      }

      id = R.id.closeups;
      BoardAnalyzeMetricView closeups = ViewBindings.findChildViewById(rootView, id);
      if (closeups == null) {
        break missingId;
      }

      id = R.id.compare_metrics;
      Group compareMetrics = ViewBindings.findChildViewById(rootView, id);
      if (compareMetrics == null) {
        break missingId;
      }

      id = R.id.followers_all_time;
      BoardAnalyzeMetricView followersAllTime = ViewBindings.findChildViewById(rootView, id);
      if (followersAllTime == null) {
        break missingId;
      }

      id = R.id.hint_label;
      MaterialTextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.impressions;
      BoardAnalyzeMetricView impressions = ViewBindings.findChildViewById(rootView, id);
      if (impressions == null) {
        break missingId;
      }

      id = R.id.last_seven_days_label;
      MaterialTextView lastSevenDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastSevenDaysLabel == null) {
        break missingId;
      }

      id = R.id.last_thirty_days_label;
      MaterialTextView lastThirtyDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastThirtyDaysLabel == null) {
        break missingId;
      }

      id = R.id.pins_all_time;
      BoardAnalyzeMetricView pinsAllTime = ViewBindings.findChildViewById(rootView, id);
      if (pinsAllTime == null) {
        break missingId;
      }

      id = R.id.saves;
      BoardAnalyzeMetricView saves = ViewBindings.findChildViewById(rootView, id);
      if (saves == null) {
        break missingId;
      }

      id = R.id.video_views;
      BoardAnalyzeMetricView videoViews = ViewBindings.findChildViewById(rootView, id);
      if (videoViews == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up; a root that is not a ScrollView throws
      // ClassCastException here, after every child lookup has passed.
      return new FragmentAnalyzePinterestBoardsBinding((ScrollView) rootView, allTimeLabel,
          allTimeMetrics, averageWatchTimes, boardAnalytics, boardCount, boardCountLabel,
          boardDisplayed, boardFilterLabel, clickthroughs, closeups, compareMetrics,
          followersAllTime, hintLabel, impressions, lastSevenDaysLabel, lastThirtyDaysLabel,
          pinsAllTime, saves, videoViews);
    }
    // getResourceName turns the saved int id into a readable name of the form package:type/entry
    // for the message, and it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
