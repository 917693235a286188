/*
 * Binds the fragment_analyze_ig_audience layout, whose root is a ConstraintLayout, to typed
 * fields. The inflate overloads create the tree and attach it to a parent only on request, then
 * call bind. bind resolves each ID in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first absent view. The fields are set once and never change, and
 * getRoot exposes the root.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets.FollowerActivityView;
import am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets.FollowerAgeBreakdownView;
import am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets.FollowerDeltaView;
import am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets.FollowerGenderBreakdownView;
import am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets.FollowerLocationBreakdownView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds references taken once from one view tree; later changes to that tree, such as views being
 * replaced, are not picked up.
 */
public final class FragmentAnalyzeIgAudienceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming root to ConstraintLayout before storing
   * it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout audienceTimeFrames;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final FollowerActivityView followerActivity;

  @NonNull
  public final FollowerAgeBreakdownView followerAges;

  @NonNull
  public final FollowerGenderBreakdownView followerGender;

  @NonNull
  public final FollowerLocationBreakdownView followerLocations;

  @NonNull
  public final FollowerDeltaView followersDelta;

  @NonNull
  public final ConstraintLayout tabParent;

  /**
   * A Guideline is a ConstraintLayout helper view, yet it is bound like any other view, so the
   * layout must give it this ID.
   */
  @NonNull
  public final Guideline timeBarrier;

  @NonNull
  public final MaterialTextView timeLabel;

  @NonNull
  public final ConstraintLayout widgets;

  /**
   * A Group is also a helper view rather than an ordinary child, and it is stored here the same
   * way as the widgets.
   */
  @NonNull
  public final Group widgetsGroup;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private FragmentAnalyzeIgAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout audienceTimeFrames, @NonNull AppCompatImageView chevron,
      @NonNull FollowerActivityView followerActivity,
      @NonNull FollowerAgeBreakdownView followerAges,
      @NonNull FollowerGenderBreakdownView followerGender,
      @NonNull FollowerLocationBreakdownView followerLocations,
      @NonNull FollowerDeltaView followersDelta, @NonNull ConstraintLayout tabParent,
      @NonNull Guideline timeBarrier, @NonNull MaterialTextView timeLabel,
      @NonNull ConstraintLayout widgets, @NonNull Group widgetsGroup) {
    this.rootView = rootView;
    this.audienceTimeFrames = audienceTimeFrames;
    this.chevron = chevron;
    this.followerActivity = followerActivity;
    this.followerAges = followerAges;
    this.followerGender = followerGender;
    this.followerLocations = followerLocations;
    this.followersDelta = followersDelta;
    this.tabParent = tabParent;
    this.timeBarrier = timeBarrier;
    this.timeLabel = timeLabel;
    this.widgets = widgets;
    this.widgetsGroup = widgetsGroup;
  }

  /**
   * Returns the ConstraintLayout root directly, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzeIgAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets its LayoutParams type apply to the root; attachToRoot stays false so
   * the layout root, not the parent, comes back.
   */
  @NonNull
  public static FragmentAnalyzeIgAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analyze_ig_audience, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only looks views up and never inflates; the root must come from this layout.
   */
  @NonNull
  public static FragmentAnalyzeIgAudienceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // and its ID is reported in the exception below.
    int id;
    missingId: {
      // Order matters only for the error message: if both chevron and time_label are missing,
      // chevron is reported because it is checked first.
      id = R.id.audience_time_frames;
      TabLayout audienceTimeFrames = ViewBindings.findChildViewById(rootView, id);
      if (audienceTimeFrames == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.follower_activity;
      FollowerActivityView followerActivity = ViewBindings.findChildViewById(rootView, id);
      if (followerActivity == null) {
        break missingId;
      }

      id = R.id.follower_ages;
      FollowerAgeBreakdownView followerAges = ViewBindings.findChildViewById(rootView, id);
      if (followerAges == null) {
        break missingId;
      }

      id = R.id.follower_gender;
      FollowerGenderBreakdownView followerGender = ViewBindings.findChildViewById(rootView, id);
      if (followerGender == null) {
        break missingId;
      }

      id = R.id.follower_locations;
      FollowerLocationBreakdownView followerLocations = ViewBindings.findChildViewById(rootView, id);
      if (followerLocations == null) {
        break missingId;
      }

      id = R.id.followers_delta;
      FollowerDeltaView followersDelta = ViewBindings.findChildViewById(rootView, id);
      if (followersDelta == null) {
        break missingId;
      }

      id = R.id.tab_parent;
      ConstraintLayout tabParent = ViewBindings.findChildViewById(rootView, id);
      if (tabParent == null) {
        break missingId;
      }

      id = R.id.time_barrier;
      Guideline timeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (timeBarrier == null) {
        break missingId;
      }

      id = R.id.time_label;
      MaterialTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.widgets;
      ConstraintLayout widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      id = R.id.widgets_group;
      Group widgetsGroup = ViewBindings.findChildViewById(rootView, id);
      if (widgetsGroup == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout, even after every child
      // was found.
      return new FragmentAnalyzeIgAudienceBinding((ConstraintLayout) rootView, audienceTimeFrames,
          chevron, followerActivity, followerAges, followerGender, followerLocations,
          followersDelta, tabParent, timeBarrier, timeLabel, widgets, widgetsGroup);
    }
    // Only a break reaches this line, so id is the missing view's ID, turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
