/*
 * Collects typed references to the plans layout under a LinearLayout root: a pager with a circle
 * indicator, two purchase buttons, and a dot and label pair for each of five plan names. The
 * inflate overloads create the layout and pass its root to bind. bind looks up all nineteen child
 * views by ID in alphabetical order and stops at the first one that is missing, throwing a
 * NullPointerException that names it. Only after all are found does it call the private
 * constructor, so every public field of an instance is non-null.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityPlansBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not a looked-up child, and has no public
   * field of its own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button buttonMainPurchase1;

  @NonNull
  public final Button buttonMainPurchase2;

  /**
   * Only stored here; nothing in this class connects it to viewMainPager.
   */
  @NonNull
  public final CirclePageIndicator circleIndicator;

  /**
   * Groups are ConstraintLayout helpers: changing a Group's visibility applies to every view it
   * references, so whole sets of views can be shown or hidden through these two fields.
   */
  @NonNull
  public final Group indicatorDotsGroup;

  @NonNull
  public final Group indicatorLabelsGroup;

  @NonNull
  public final LinearLayout layoutStoreActionBar;

  @NonNull
  public final ConstraintLayout planOptions;

  /**
   * The ten text_plan fields come in pairs, an ImageView and a MaterialTextView for each of duo,
   * free, solo, squad and team; each view is looked up on its own, so a layout missing only one
   * dot still fails bind.
   */
  @NonNull
  public final ImageView textPlanDuoDot;

  @NonNull
  public final MaterialTextView textPlanDuoLabel;

  @NonNull
  public final ImageView textPlanFreeDot;

  @NonNull
  public final MaterialTextView textPlanFreeLabel;

  @NonNull
  public final ImageView textPlanSoloDot;

  @NonNull
  public final MaterialTextView textPlanSoloLabel;

  @NonNull
  public final ImageView textPlanSquadDot;

  @NonNull
  public final MaterialTextView textPlanSquadLabel;

  @NonNull
  public final ImageView textPlanTeamDot;

  @NonNull
  public final MaterialTextView textPlanTeamLabel;

  @NonNull
  public final ViewPager viewMainPager;

  /**
   * Private so that only bind creates instances, after every argument has been found.
   */
  private ActivityPlansBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button buttonMainPurchase1,
      @NonNull Button buttonMainPurchase2, @NonNull CirclePageIndicator circleIndicator,
      @NonNull Group indicatorDotsGroup, @NonNull Group indicatorLabelsGroup,
      @NonNull LinearLayout layoutStoreActionBar, @NonNull ConstraintLayout planOptions,
      @NonNull ImageView textPlanDuoDot, @NonNull MaterialTextView textPlanDuoLabel,
      @NonNull ImageView textPlanFreeDot, @NonNull MaterialTextView textPlanFreeLabel,
      @NonNull ImageView textPlanSoloDot, @NonNull MaterialTextView textPlanSoloLabel,
      @NonNull ImageView textPlanSquadDot, @NonNull MaterialTextView textPlanSquadLabel,
      @NonNull ImageView textPlanTeamDot, @NonNull MaterialTextView textPlanTeamLabel,
      @NonNull ViewPager viewMainPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonMainPurchase1 = buttonMainPurchase1;
    this.buttonMainPurchase2 = buttonMainPurchase2;
    this.circleIndicator = circleIndicator;
    this.indicatorDotsGroup = indicatorDotsGroup;
    this.indicatorLabelsGroup = indicatorLabelsGroup;
    this.layoutStoreActionBar = layoutStoreActionBar;
    this.planOptions = planOptions;
    this.textPlanDuoDot = textPlanDuoDot;
    this.textPlanDuoLabel = textPlanDuoLabel;
    this.textPlanFreeDot = textPlanFreeDot;
    this.textPlanFreeLabel = textPlanFreeLabel;
    this.textPlanSoloDot = textPlanSoloDot;
    this.textPlanSoloLabel = textPlanSoloLabel;
    this.textPlanSquadDot = textPlanSquadDot;
    this.textPlanSquadLabel = textPlanSquadLabel;
    this.textPlanTeamDot = textPlanTeamDot;
    this.textPlanTeamLabel = textPlanTeamLabel;
    this.viewMainPager = viewMainPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; with attachToRoot true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_plans, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlansBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its ID.
    int id;
    // id is reassigned before each search so that, after a break, it names the view that was not
    // found; the remaining searches are skipped.
    missingId: {
      id = R.id.bottom_layout;
      // Searches below the root only; the root's own ID is never matched, and null comes back when
      // no descendant has the ID.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_main_purchase1;
      Button buttonMainPurchase1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainPurchase1 == null) {
        break missingId;
      }

      id = R.id.button_main_purchase2;
      Button buttonMainPurchase2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainPurchase2 == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CirclePageIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_dots_group;
      Group indicatorDotsGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDotsGroup == null) {
        break missingId;
      }

      id = R.id.indicator_labels_group;
      Group indicatorLabelsGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLabelsGroup == null) {
        break missingId;
      }

      id = R.id.layout_store_action_bar;
      LinearLayout layoutStoreActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreActionBar == null) {
        break missingId;
      }

      id = R.id.plan_options;
      ConstraintLayout planOptions = ViewBindings.findChildViewById(rootView, id);
      if (planOptions == null) {
        break missingId;
      }

      // Dots and labels are looked up alternately per plan, so for a layout missing both
      // text_plan_duo_label and text_plan_free_dot the error names text_plan_duo_label, which is
      // searched first.
      id = R.id.text_plan_duo_dot;
      ImageView textPlanDuoDot = ViewBindings.findChildViewById(rootView, id);
      if (textPlanDuoDot == null) {
        break missingId;
      }

      id = R.id.text_plan_duo_label;
      MaterialTextView textPlanDuoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPlanDuoLabel == null) {
        break missingId;
      }

      id = R.id.text_plan_free_dot;
      ImageView textPlanFreeDot = ViewBindings.findChildViewById(rootView, id);
      if (textPlanFreeDot == null) {
        break missingId;
      }

      id = R.id.text_plan_free_label;
      MaterialTextView textPlanFreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPlanFreeLabel == null) {
        break missingId;
      }

      id = R.id.text_plan_solo_dot;
      ImageView textPlanSoloDot = ViewBindings.findChildViewById(rootView, id);
      if (textPlanSoloDot == null) {
        break missingId;
      }

      id = R.id.text_plan_solo_label;
      MaterialTextView textPlanSoloLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPlanSoloLabel == null) {
        break missingId;
      }

      id = R.id.text_plan_squad_dot;
      ImageView textPlanSquadDot = ViewBindings.findChildViewById(rootView, id);
      if (textPlanSquadDot == null) {
        break missingId;
      }

      id = R.id.text_plan_squad_label;
      MaterialTextView textPlanSquadLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPlanSquadLabel == null) {
        break missingId;
      }

      id = R.id.text_plan_team_dot;
      ImageView textPlanTeamDot = ViewBindings.findChildViewById(rootView, id);
      if (textPlanTeamDot == null) {
        break missingId;
      }

      id = R.id.text_plan_team_label;
      MaterialTextView textPlanTeamLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPlanTeamLabel == null) {
        break missingId;
      }

      id = R.id.view_main_pager;
      // Last lookup; if this one fails, all eighteen earlier views were found.
      ViewPager viewMainPager = ViewBindings.findChildViewById(rootView, id);
      if (viewMainPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // LinearLayout; it runs only after all nineteen lookups succeed.
      return new ActivityPlansBinding((LinearLayout) rootView, bottomLayout, buttonMainPurchase1,
          buttonMainPurchase2, circleIndicator, indicatorDotsGroup, indicatorLabelsGroup,
          layoutStoreActionBar, planOptions, textPlanDuoDot, textPlanDuoLabel, textPlanFreeDot,
          textPlanFreeLabel, textPlanSoloDot, textPlanSoloLabel, textPlanSquadDot,
          textPlanSquadLabel, textPlanTeamDot, textPlanTeamLabel, viewMainPager);
    }
    // getResourceName gives the package:type/entry name; a missing pager would produce a message
    // ending in id/view_main_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
