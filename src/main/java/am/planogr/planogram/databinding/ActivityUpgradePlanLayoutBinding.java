/*
 * Binds the activity_upgrade_plan_layout layout. Its ConstraintLayout root must contain five
 * barriers, five guidelines, back and upgrade buttons, two images, four text views and a nested
 * top container. Both inflate overloads go through bind, which looks up the nineteen children by
 * id one after another. It stops at the first one not found and throws a NullPointerException with
 * that view's resource name. Only when all are found does bind cast the root and call the private
 * constructor, which stores each view in a final field.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each instance belongs to one inflated tree; binding the same root twice yields two objects
 * pointing at the same views.
 */
public final class ActivityUpgradePlanLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, so getRoot returns it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers and guidelines are ConstraintLayout helpers that are not drawn. Each is still a
   * required view here, so deleting one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  /**
   * A plain ImageButton, while buttonUpgrade is a MaterialButton, so Material-only setters apply
   * to the upgrade button alone.
   */
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final MaterialButton buttonUpgrade;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final Guideline guideLine5;

  @NonNull
  public final ImageView imgQuickScheduleFrame;

  @NonNull
  public final ImageView imgQuickSchedulePreview;

  @NonNull
  public final MaterialTextView textBestPostTime;

  @NonNull
  public final MaterialTextView textMaybeLater;

  @NonNull
  public final MaterialTextView textUpgradeContent;

  /**
   * A ConstraintLayout nested inside the root and a separate view from rootView; getRoot does not
   * return it.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final MaterialTextView upgradeTitle;

  /**
   * Takes twenty parameters in field order. Several share a type, so bind must pass them in
   * exactly this order, or views land in the wrong fields without a compile error.
   */
  private ActivityUpgradePlanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull Barrier barrier4, @NonNull Barrier barrier5, @NonNull ImageButton buttonBack,
      @NonNull MaterialButton buttonUpgrade, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3, @NonNull Guideline guideLine4,
      @NonNull Guideline guideLine5, @NonNull ImageView imgQuickScheduleFrame,
      @NonNull ImageView imgQuickSchedulePreview, @NonNull MaterialTextView textBestPostTime,
      @NonNull MaterialTextView textMaybeLater, @NonNull MaterialTextView textUpgradeContent,
      @NonNull ConstraintLayout topContainer, @NonNull MaterialTextView upgradeTitle) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.buttonBack = buttonBack;
    this.buttonUpgrade = buttonUpgrade;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.guideLine5 = guideLine5;
    this.imgQuickScheduleFrame = imgQuickScheduleFrame;
    this.imgQuickSchedulePreview = imgQuickSchedulePreview;
    this.textBestPostTime = textBestPostTime;
    this.textMaybeLater = textMaybeLater;
    this.textUpgradeContent = textUpgradeContent;
    this.topContainer = topContainer;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradePlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradePlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches separately, so bind is always handed the layout root, never
    // the parent.
    View root = inflater.inflate(R.layout.activity_upgrade_plan_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradePlanLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is written before its lookup. If guide_line_3 were absent, the first nine lookups
      // would pass, id would become R.id.guide_line_3 and the break would fire. The images and
      // text views after it would never be searched.
      id = R.id.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier_2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier_3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier_4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier_5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      // Lookups follow alphabetical order of field name, which decides which view is reported when
      // several are missing at once.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_upgrade;
      MaterialButton buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guide_line_3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guide_line_4;
      Guideline guideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine4 == null) {
        break missingId;
      }

      id = R.id.guide_line_5;
      Guideline guideLine5 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine5 == null) {
        break missingId;
      }

      id = R.id.img_quick_schedule_frame;
      ImageView imgQuickScheduleFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgQuickScheduleFrame == null) {
        break missingId;
      }

      id = R.id.img_quick_schedule_preview;
      ImageView imgQuickSchedulePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgQuickSchedulePreview == null) {
        break missingId;
      }

      id = R.id.text_best_post_time;
      MaterialTextView textBestPostTime = ViewBindings.findChildViewById(rootView, id);
      if (textBestPostTime == null) {
        break missingId;
      }

      id = R.id.text_maybe_later;
      MaterialTextView textMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (textMaybeLater == null) {
        break missingId;
      }

      id = R.id.text_upgrade_content;
      MaterialTextView textUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (textUpgradeContent == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.upgrade_title;
      MaterialTextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityUpgradePlanLayoutBinding((ConstraintLayout) rootView, barrier1, barrier2,
          barrier3, barrier4, barrier5, buttonBack, buttonUpgrade, guideLine1, guideLine2,
          guideLine3, guideLine4, guideLine5, imgQuickScheduleFrame, imgQuickSchedulePreview,
          textBestPostTime, textMaybeLater, textUpgradeContent, topContainer, upgradeTitle);
    }
    // The numeric id is mapped back to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
