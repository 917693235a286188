/*
 * Holds typed references to the views of the activity_upgrade_plan_twitter layout: a back button,
 * an upgrade button, two guidelines and three text views. Callers get an instance in one of two
 * ways: through an inflate overload, which ends in bind, or by passing an already inflated root to
 * bind directly. bind looks up each required child by ID in a fixed order. It builds the holder
 * only if every one is found, and otherwise throws naming the first missing ID.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityUpgradePlanTwitterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final MaterialButton buttonUpgrade;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLineTitle;

  @NonNull
  public final MaterialTextView textMaybeLater;

  @NonNull
  public final MaterialTextView textUpgradeContent;

  @NonNull
  public final MaterialTextView upgradeTitle;

  /**
   * Private, so instances come only from bind, which passes views found in the same hierarchy and
   * never null.
   */
  private ActivityUpgradePlanTwitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull MaterialButton buttonUpgrade,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLineTitle,
      @NonNull MaterialTextView textMaybeLater, @NonNull MaterialTextView textUpgradeContent,
      @NonNull MaterialTextView upgradeTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonUpgrade = buttonUpgrade;
    this.guideLine1 = guideLine1;
    this.guideLineTitle = guideLineTitle;
    this.textMaybeLater = textMaybeLater;
    this.textUpgradeContent = textUpgradeContent;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradePlanTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradePlanTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the inflater use parent only to create
    // layout params for the root. When attachToParent is true, parent must not be null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_upgrade_plan_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradePlanTwitterBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so that, after a break out of the labelled block,
    // the error message names the exact view that was missing.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call; only the case
    // where all seven views are found returns normally.
    missingId: {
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

      id = R.id.guide_line_title;
      Guideline guideLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideLineTitle == null) {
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

      id = R.id.upgrade_title;
      MaterialTextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root of another type fails
      // with ClassCastException rather than the missing-ID error.
      return new ActivityUpgradePlanTwitterBinding((ConstraintLayout) rootView, buttonBack,
          buttonUpgrade, guideLine1, guideLineTitle, textMaybeLater, textUpgradeContent,
          upgradeTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/entry form, so a missing
    // back button is reported by its button_back entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
