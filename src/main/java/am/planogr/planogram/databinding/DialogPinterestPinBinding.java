/*
 * Inflates the pin detail dialog, a CardView root with a media container, an image view and a
 * video view. It also holds status, description and link text views, each paired with a label and
 * a divider, plus a board name, a failure message, a video review status text and an impressions
 * view. bind resolves seventeen children by ID in a fixed order, takes pinDialogRoot from the root
 * itself, and passes all eighteen views through the private constructor. The first absent ID
 * aborts binding with a NullPointerException that names it.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.pin.PinterestMetricsContainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class DialogPinterestPinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A constraint helper with no drawn content, yet still required: a layout lacking the barrier ID
   * fails to bind at the first lookup.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialTextView boardName;

  @NonNull
  public final MaterialTextView description;

  /**
   * The three dividers are typed as plain View, so any view type under these IDs is accepted
   * without a cast failure.
   */
  @NonNull
  public final View descriptionDivider;

  @NonNull
  public final MaterialTextView descriptionLabel;

  @NonNull
  public final MaterialTextView failPostMessage;

  /**
   * Typed as the project's metrics container view; a view of another type under this ID fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final PinterestMetricsContainer impressions;

  @NonNull
  public final MaterialTextView link;

  @NonNull
  public final View linkDivider;

  @NonNull
  public final MaterialTextView linkLabel;

  @NonNull
  public final ConstraintLayout mediaContainer;

  /**
   * Not looked up: bind assigns it from a cast of the root, so it is the same object as rootView
   * and getRoot().
   */
  @NonNull
  public final CardView pinDialogRoot;

  /**
   * The image and video views are both required; this class does not decide which of them is
   * shown.
   */
  @NonNull
  public final AppCompatImageView pinImage;

  @NonNull
  public final VideoView pinVideo;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final View statusDivider;

  @NonNull
  public final MaterialTextView statusLabel;

  /**
   * Typed as plain TextView, unlike the other text fields, so a TextView or any subclass of it
   * satisfies the lookup.
   */
  @NonNull
  public final TextView videoReviewStatus;

  /**
   * Parameter order must match the argument order in bind's return. Runs of adjacent parameters
   * share a type (MaterialTextView, View), so swapping two of them would still compile but wire
   * fields to the wrong views.
   */
  private DialogPinterestPinBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialTextView boardName, @NonNull MaterialTextView description,
      @NonNull View descriptionDivider, @NonNull MaterialTextView descriptionLabel,
      @NonNull MaterialTextView failPostMessage, @NonNull PinterestMetricsContainer impressions,
      @NonNull MaterialTextView link, @NonNull View linkDivider,
      @NonNull MaterialTextView linkLabel, @NonNull ConstraintLayout mediaContainer,
      @NonNull CardView pinDialogRoot, @NonNull AppCompatImageView pinImage,
      @NonNull VideoView pinVideo, @NonNull MaterialTextView status, @NonNull View statusDivider,
      @NonNull MaterialTextView statusLabel, @NonNull TextView videoReviewStatus) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.boardName = boardName;
    this.description = description;
    this.descriptionDivider = descriptionDivider;
    this.descriptionLabel = descriptionLabel;
    this.failPostMessage = failPostMessage;
    this.impressions = impressions;
    this.link = link;
    this.linkDivider = linkDivider;
    this.linkLabel = linkLabel;
    this.mediaContainer = mediaContainer;
    this.pinDialogRoot = pinDialogRoot;
    this.pinImage = pinImage;
    this.pinVideo = pinVideo;
    this.status = status;
    this.statusDivider = statusDivider;
    this.statusLabel = statusLabel;
    this.videoReviewStatus = videoReviewStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinterestPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so the parent only provides layout parameters. addView
   * attaches the view separately, which makes a non-null parent a precondition of attachToParent
   * true.
   */
  @NonNull
  public static DialogPinterestPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pinterest_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if both link_label and status are missing, link_label is reported. It is checked
   * first, and the block exits at that null without trying any later IDs.
   */
  @NonNull
  public static DialogPinterestPinBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.board_name;
      MaterialTextView boardName = ViewBindings.findChildViewById(rootView, id);
      if (boardName == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_divider;
      View descriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDivider == null) {
        break missingId;
      }

      id = R.id.description_label;
      MaterialTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.fail_post_message;
      MaterialTextView failPostMessage = ViewBindings.findChildViewById(rootView, id);
      if (failPostMessage == null) {
        break missingId;
      }

      id = R.id.impressions;
      PinterestMetricsContainer impressions = ViewBindings.findChildViewById(rootView, id);
      if (impressions == null) {
        break missingId;
      }

      id = R.id.link;
      MaterialTextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.link_divider;
      View linkDivider = ViewBindings.findChildViewById(rootView, id);
      if (linkDivider == null) {
        break missingId;
      }

      id = R.id.link_label;
      MaterialTextView linkLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkLabel == null) {
        break missingId;
      }

      id = R.id.media_container;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // The root cannot be found by child lookup, so it is cast instead. id is left at
      // media_container here, but a root that is not a CardView throws ClassCastException before
      // any message is built.
      CardView pinDialogRoot = (CardView) rootView;

      id = R.id.pin_image;
      AppCompatImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.pin_video;
      VideoView pinVideo = ViewBindings.findChildViewById(rootView, id);
      if (pinVideo == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_divider;
      View statusDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.status_label;
      MaterialTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.video_review_status;
      TextView videoReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoReviewStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is passed in twice, once as
      // rootView and once as pinDialogRoot.
      return new DialogPinterestPinBinding((CardView) rootView, barrier, boardName, description,
          descriptionDivider, descriptionLabel, failPostMessage, impressions, link, linkDivider,
          linkLabel, mediaContainer, pinDialogRoot, pinImage, pinVideo, status, statusDivider,
          statusLabel, videoReviewStatus);
    }
    // Only a break gets here; id names the failed lookup, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
