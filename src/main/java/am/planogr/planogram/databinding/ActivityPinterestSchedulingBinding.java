/*
 * Holds typed references to the views of the Pinterest scheduling layout so callers reach them
 * without repeated ID lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up every required child by ID and wraps the included toolbar view in its own binding.
 * Only then does it call the private constructor, so an instance exists only when every view was
 * found. The root must be a ConstraintLayout, and getRoot returns it.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.scheduling.EditFieldOverlayView;
import am.planogr.planogram.view.scheduling.ScheduledPostToolbar;
import am.planogr.planogram.view.scheduling.pinterest.PinterestBoardToolbar;
import am.planogr.planogram.view.scheduling.pinterest.PinterestPinUrlToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.ui.resources.databinding.LayoutToolbarBinding;

public final class ActivityPinterestSchedulingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same ConstraintLayout object as the public
   * rootView field, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Barrier actionsBarrierTop;

  @NonNull
  public final MaterialTextView autopostFailHint;

  @NonNull
  public final Guideline belowToolbarGl;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialTextView descriptionLabel;

  @NonNull
  public final EditFieldOverlayView editFieldOverlay;

  @NonNull
  public final ImageView iconScheduleDetailVideo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Space imageBottomSpace;

  @NonNull
  public final Guideline imageEndGl;

  @NonNull
  public final MaterialTextView inputScheduleDescription;

  @NonNull
  public final MaterialTextView inputScheduleTitle;

  @NonNull
  public final Guideline overlayBottomGl;

  @NonNull
  public final View overlayTint;

  @NonNull
  public final PinterestBoardToolbar pinBoard;

  @NonNull
  public final PinterestPinUrlToolbar pinUrl;

  @NonNull
  public final ProgressBar progress;

  /**
   * Public alias of the layout root, holding the same object as rootView_ rather than a separate
   * child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScheduledPostToolbar schedule;

  @NonNull
  public final MaterialTextView titleLabel;

  /**
   * A nested binding rather than a view: its fields give access to the included toolbar's
   * children, and its root is the view found under R.id.toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * A ConstraintLayout helper that draws nothing itself; changing its visibility applies to every
   * view it references.
   */
  @NonNull
  public final Group toolbarActions;

  /**
   * Private so that instances come only from bind, after every argument has been found.
   */
  private ActivityPinterestSchedulingBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Barrier actionsBarrierTop, @NonNull MaterialTextView autopostFailHint,
      @NonNull Guideline belowToolbarGl, @NonNull MaterialButton buttonSave,
      @NonNull MaterialTextView descriptionLabel, @NonNull EditFieldOverlayView editFieldOverlay,
      @NonNull ImageView iconScheduleDetailVideo, @NonNull ImageView image,
      @NonNull Space imageBottomSpace, @NonNull Guideline imageEndGl,
      @NonNull MaterialTextView inputScheduleDescription,
      @NonNull MaterialTextView inputScheduleTitle, @NonNull Guideline overlayBottomGl,
      @NonNull View overlayTint, @NonNull PinterestBoardToolbar pinBoard,
      @NonNull PinterestPinUrlToolbar pinUrl, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout rootView, @NonNull ScheduledPostToolbar schedule,
      @NonNull MaterialTextView titleLabel, @NonNull LayoutToolbarBinding toolbar,
      @NonNull Group toolbarActions) {
    this.rootView_ = rootView_;
    this.actionsBarrierTop = actionsBarrierTop;
    this.autopostFailHint = autopostFailHint;
    this.belowToolbarGl = belowToolbarGl;
    this.buttonSave = buttonSave;
    this.descriptionLabel = descriptionLabel;
    this.editFieldOverlay = editFieldOverlay;
    this.iconScheduleDetailVideo = iconScheduleDetailVideo;
    this.image = image;
    this.imageBottomSpace = imageBottomSpace;
    this.imageEndGl = imageEndGl;
    this.inputScheduleDescription = inputScheduleDescription;
    this.inputScheduleTitle = inputScheduleTitle;
    this.overlayBottomGl = overlayBottomGl;
    this.overlayTint = overlayTint;
    this.pinBoard = pinBoard;
    this.pinUrl = pinUrl;
    this.progress = progress;
    this.rootView = rootView;
    this.schedule = schedule;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
    this.toolbarActions = toolbarActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPinterestSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinterestSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than parent; parent, when
    // given, still supplies layout params for the root. Attaching is done separately below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_pinterest_scheduling, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinterestSchedulingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its ID.
    int id;
    // Labeled block: each lookup sets id before searching, so any break leaves id naming the first
    // view that was missing, and the lookups after it are skipped. Lookups run in alphabetical
    // order of the IDs, so that order decides which missing view is reported.
    missingId: {
      id = R.id.actions_barrier_top;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the ID; a found view of another class fails the assignment with a
      // ClassCastException.
      Barrier actionsBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (actionsBarrierTop == null) {
        break missingId;
      }

      id = R.id.autopost_fail_hint;
      MaterialTextView autopostFailHint = ViewBindings.findChildViewById(rootView, id);
      if (autopostFailHint == null) {
        break missingId;
      }

      id = R.id.below_toolbar_gl;
      Guideline belowToolbarGl = ViewBindings.findChildViewById(rootView, id);
      if (belowToolbarGl == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.description_label;
      MaterialTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.edit_field_overlay;
      EditFieldOverlayView editFieldOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editFieldOverlay == null) {
        break missingId;
      }

      id = R.id.icon_schedule_detail_video;
      ImageView iconScheduleDetailVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconScheduleDetailVideo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_bottom_space;
      Space imageBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomSpace == null) {
        break missingId;
      }

      id = R.id.image_end_gl;
      Guideline imageEndGl = ViewBindings.findChildViewById(rootView, id);
      if (imageEndGl == null) {
        break missingId;
      }

      id = R.id.input_schedule_description;
      MaterialTextView inputScheduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputScheduleDescription == null) {
        break missingId;
      }

      id = R.id.input_schedule_title;
      MaterialTextView inputScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputScheduleTitle == null) {
        break missingId;
      }

      id = R.id.overlay_bottom_gl;
      Guideline overlayBottomGl = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottomGl == null) {
        break missingId;
      }

      id = R.id.overlay_tint;
      View overlayTint = ViewBindings.findChildViewById(rootView, id);
      if (overlayTint == null) {
        break missingId;
      }

      id = R.id.pin_board;
      PinterestBoardToolbar pinBoard = ViewBindings.findChildViewById(rootView, id);
      if (pinBoard == null) {
        break missingId;
      }

      id = R.id.pin_url;
      PinterestPinUrlToolbar pinUrl = ViewBindings.findChildViewById(rootView, id);
      if (pinUrl == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the public rootView field names the root itself;
      // the cast throws ClassCastException if the inflated root is not a ConstraintLayout, before
      // the remaining lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.schedule;
      ScheduledPostToolbar schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.title_label;
      MaterialTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its binding is stored, not the view's own type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the found view in its own binding; from here the toolbar's children are reached
      // through that binding's fields rather than through this class.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.toolbar_actions;
      Group toolbarActions = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActions == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root appears twice, once cast as the getRoot
      // value and once as the local rootView_ that becomes the public rootView field.
      return new ActivityPinterestSchedulingBinding((ConstraintLayout) rootView, actionsBarrierTop,
          autopostFailHint, belowToolbarGl, buttonSave, descriptionLabel, editFieldOverlay,
          iconScheduleDetailVideo, image, imageBottomSpace, imageEndGl, inputScheduleDescription,
          inputScheduleTitle, overlayBottomGl, overlayTint, pinBoard, pinUrl, progress,
          rootView_, schedule, titleLabel, binding_toolbar, toolbarActions);
    }
    // getResourceName turns the numeric id into its package:type/entry form; if button_save were
    // the first missing view, the message would end in id/button_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so a layout lacking a required ID fails
    // at bind time instead of at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
