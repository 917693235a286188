/*
 * Holds typed references to the views of the activity_schedule_detail layout, so callers can use
 * them without looking each one up by ID. A caller either inflates the layout through an inflate
 * overload or passes an already inflated tree to bind. Both paths end in bind, which finds every
 * required view below the root and stops at the first one absent, throwing with that view's
 * resource name. If none is absent, it passes them all to the private constructor. The fields are
 * final and set once, so a binding keeps pointing at the tree it was built from.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.schedule.details.databinding.LayoutCaptionEditBinding;
import com.talsalio.android.view.disabling.PGImageButton;
import com.talsalio.android.view.disabling.PGMaterialTextView;

/**
 * Instances come only from bind, since the constructor is private; every field is non-null because
 * bind throws rather than build a binding with a view absent.
 */
public final class ActivityScheduleDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public root field, both taken from the view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PGImageButton buttonCaptionTemplate;

  @NonNull
  public final PGImageButton buttonCrop;

  @NonNull
  public final PGMaterialTextView buttonLocation;

  @NonNull
  public final MaterialButton buttonPost;

  @NonNull
  public final PGImageButton buttonPreview;

  @NonNull
  public final PGMaterialTextView buttonProductTagging;

  @NonNull
  public final PGMaterialTextView buttonScheduleComment;

  @NonNull
  public final PGMaterialTextView buttonTagProducts;

  @NonNull
  public final PGMaterialTextView buttonTagUsers;

  @NonNull
  public final MaterialButton buttonUpdate;

  @NonNull
  public final RelativeLayout captionEdit;

  /**
   * A nested binding rather than a view: bind finds the overlay's own root by ID and wraps it with
   * LayoutCaptionEditBinding.bind, so the overlay's children are reached through this object.
   */
  @NonNull
  public final LayoutCaptionEditBinding captionEditOverlay;

  @NonNull
  public final ImageView imageErrorAlertIcon;

  @NonNull
  public final ConstraintLayout imageFrame;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final ImageView imageReelIcon;

  @NonNull
  public final ImageView imageScheduleThumbnail;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final MaterialTextView inputScheduleCaption;

  @NonNull
  public final ConstraintLayout layoutButtons;

  /**
   * Declared only as View, so any subclass-specific API needs a cast by the caller.
   */
  @NonNull
  public final View layoutContentCover;

  @NonNull
  public final ConstraintLayout layoutImageCaption;

  @NonNull
  public final LinearLayout layoutScheduleActions;

  /**
   * Same object as rootView, offered as a field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView scheduleContentRecycler;

  @NonNull
  public final LinearLayout scheduleContents;

  @NonNull
  public final ListView scheduleTagList;

  @NonNull
  public final HorizontalScrollView scroller;

  @NonNull
  public final MaterialTextView textScheduleTitle;

  /**
   * Stores the views exactly as bind found them, with no lookups or checks here; it relies on bind
   * having already rejected any null.
   */
  private ActivityScheduleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PGImageButton buttonCaptionTemplate, @NonNull PGImageButton buttonCrop,
      @NonNull PGMaterialTextView buttonLocation, @NonNull MaterialButton buttonPost,
      @NonNull PGImageButton buttonPreview, @NonNull PGMaterialTextView buttonProductTagging,
      @NonNull PGMaterialTextView buttonScheduleComment,
      @NonNull PGMaterialTextView buttonTagProducts, @NonNull PGMaterialTextView buttonTagUsers,
      @NonNull MaterialButton buttonUpdate, @NonNull RelativeLayout captionEdit,
      @NonNull LayoutCaptionEditBinding captionEditOverlay,
      @NonNull ImageView imageErrorAlertIcon, @NonNull ConstraintLayout imageFrame,
      @NonNull ImageView imageMultiIcon, @NonNull ImageView imageReelIcon,
      @NonNull ImageView imageScheduleThumbnail, @NonNull ImageView imageVideoIcon,
      @NonNull MaterialTextView inputScheduleCaption, @NonNull ConstraintLayout layoutButtons,
      @NonNull View layoutContentCover, @NonNull ConstraintLayout layoutImageCaption,
      @NonNull LinearLayout layoutScheduleActions, @NonNull LinearLayout root,
      @NonNull RecyclerView scheduleContentRecycler, @NonNull LinearLayout scheduleContents,
      @NonNull ListView scheduleTagList, @NonNull HorizontalScrollView scroller,
      @NonNull MaterialTextView textScheduleTitle) {
    this.rootView = rootView;
    this.buttonCaptionTemplate = buttonCaptionTemplate;
    this.buttonCrop = buttonCrop;
    this.buttonLocation = buttonLocation;
    this.buttonPost = buttonPost;
    this.buttonPreview = buttonPreview;
    this.buttonProductTagging = buttonProductTagging;
    this.buttonScheduleComment = buttonScheduleComment;
    this.buttonTagProducts = buttonTagProducts;
    this.buttonTagUsers = buttonTagUsers;
    this.buttonUpdate = buttonUpdate;
    this.captionEdit = captionEdit;
    this.captionEditOverlay = captionEditOverlay;
    this.imageErrorAlertIcon = imageErrorAlertIcon;
    this.imageFrame = imageFrame;
    this.imageMultiIcon = imageMultiIcon;
    this.imageReelIcon = imageReelIcon;
    this.imageScheduleThumbnail = imageScheduleThumbnail;
    this.imageVideoIcon = imageVideoIcon;
    this.inputScheduleCaption = inputScheduleCaption;
    this.layoutButtons = layoutButtons;
    this.layoutContentCover = layoutContentCover;
    this.layoutImageCaption = layoutImageCaption;
    this.layoutScheduleActions = layoutScheduleActions;
    this.root = root;
    this.scheduleContentRecycler = scheduleContentRecycler;
    this.scheduleContents = scheduleContents;
    this.scheduleTagList = scheduleTagList;
    this.scroller = scroller;
    this.textScheduleTitle = textScheduleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root gets no layout params from a container; the caller attaches it
   * itself, for example as an activity's content view.
   */
  @NonNull
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, yet still gets parent so the root's layout params are
    // built for that container. Attaching is done by hand below, so bind always receives the
    // layout's own root; attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_schedule_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in declaration order. id is assigned before every lookup, so after
   * a break it still holds the ID that was not found. For example, if button_caption_template is
   * found but button_crop is not, id is left at R.id.button_crop and the message ends with
   * button_crop's resource name. rootView must be a LinearLayout, as it is cast without a check.
   */
  @NonNull
  public static ActivityScheduleDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: each null check breaks to the code after it,
    // and only the success path returns from inside.
    missingId: {
      id = R.id.button_caption_template;
      // findChildViewById is generic, so its result is cast to the declared type here; a view with
      // this ID but a different class fails with ClassCastException instead of the missing-ID
      // message.
      PGImageButton buttonCaptionTemplate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCaptionTemplate == null) {
        break missingId;
      }

      id = R.id.button_crop;
      PGImageButton buttonCrop = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrop == null) {
        break missingId;
      }

      id = R.id.button_location;
      PGMaterialTextView buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.button_post;
      MaterialButton buttonPost = ViewBindings.findChildViewById(rootView, id);
      if (buttonPost == null) {
        break missingId;
      }

      id = R.id.button_preview;
      PGImageButton buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.button_product_tagging;
      PGMaterialTextView buttonProductTagging = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductTagging == null) {
        break missingId;
      }

      id = R.id.button_schedule_comment;
      PGMaterialTextView buttonScheduleComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonScheduleComment == null) {
        break missingId;
      }

      id = R.id.button_tag_products;
      PGMaterialTextView buttonTagProducts = ViewBindings.findChildViewById(rootView, id);
      if (buttonTagProducts == null) {
        break missingId;
      }

      id = R.id.button_tag_users;
      PGMaterialTextView buttonTagUsers = ViewBindings.findChildViewById(rootView, id);
      if (buttonTagUsers == null) {
        break missingId;
      }

      id = R.id.button_update;
      MaterialButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.caption_edit;
      RelativeLayout captionEdit = ViewBindings.findChildViewById(rootView, id);
      if (captionEdit == null) {
        break missingId;
      }

      id = R.id.caption_edit_overlay;
      // Taken as a plain View because only its root is needed; the nested binding built from it is
      // what gets stored.
      View captionEditOverlay = ViewBindings.findChildViewById(rootView, id);
      if (captionEditOverlay == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested binding exists before the remaining
      // lookups run.
      LayoutCaptionEditBinding binding_captionEditOverlay = LayoutCaptionEditBinding.bind(captionEditOverlay);

      id = R.id.image_error_alert_icon;
      ImageView imageErrorAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorAlertIcon == null) {
        break missingId;
      }

      id = R.id.image_frame;
      ConstraintLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.image_multi_icon;
      ImageView imageMultiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIcon == null) {
        break missingId;
      }

      id = R.id.image_reel_icon;
      ImageView imageReelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageReelIcon == null) {
        break missingId;
      }

      id = R.id.image_schedule_thumbnail;
      ImageView imageScheduleThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageScheduleThumbnail == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.input_schedule_caption;
      MaterialTextView inputScheduleCaption = ViewBindings.findChildViewById(rootView, id);
      if (inputScheduleCaption == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      ConstraintLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_content_cover;
      View layoutContentCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCover == null) {
        break missingId;
      }

      id = R.id.layout_image_caption;
      ConstraintLayout layoutImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCaption == null) {
        break missingId;
      }

      id = R.id.layout_schedule_actions;
      LinearLayout layoutScheduleActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleActions == null) {
        break missingId;
      }

      // Not a lookup: the view passed in is reused as root, so a root of another type fails here
      // with ClassCastException rather than with the missing-ID exception.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.schedule_content_recycler;
      RecyclerView scheduleContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContentRecycler == null) {
        break missingId;
      }

      id = R.id.schedule_contents;
      LinearLayout scheduleContents = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContents == null) {
        break missingId;
      }

      id = R.id.schedule_tag_list;
      ListView scheduleTagList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTagList == null) {
        break missingId;
      }

      id = R.id.scroller;
      HorizontalScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.text_schedule_title;
      MaterialTextView textScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textScheduleTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and root are the same object passed
      // twice.
      return new ActivityScheduleDetailBinding((LinearLayout) rootView, buttonCaptionTemplate,
          buttonCrop, buttonLocation, buttonPost, buttonPreview, buttonProductTagging,
          buttonScheduleComment, buttonTagProducts, buttonTagUsers, buttonUpdate, captionEdit,
          binding_captionEditOverlay, imageErrorAlertIcon, imageFrame, imageMultiIcon, imageReelIcon,
          imageScheduleThumbnail, imageVideoIcon, inputScheduleCaption, layoutButtons,
          layoutContentCover, layoutImageCaption, layoutScheduleActions, root, scheduleContentRecycler,
          scheduleContents, scheduleTagList, scroller, textScheduleTitle);
    }
    // Turns the numeric ID of the first absent view into its resource name (package, type and
    // entry), so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: any absent required view ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
