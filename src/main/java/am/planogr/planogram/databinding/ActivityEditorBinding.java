/*
 * Binds the activity_editor layout, a RelativeLayout root with 31 required children. These include
 * buttons, image icons, two ComposeViews, a RecyclerView, project-specific cropping and viewport
 * layouts, and one included layout held as a nested binding. inflate builds the tree and hands it
 * to bind. bind searches for each id in a fixed sequence and stops at the first that finds
 * nothing, throwing with that id's resource name. Only when every lookup succeeds does the private
 * constructor run, so a binding never holds a null field.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.cropping.ImageCroppingLayout;
import am.planogr.planogram.cropping.MatchWidthFrameLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so instances come only from bind, after all 31 lookups have returned
 * a view.
 */
public final class ActivityEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonUpload;

  /**
   * composeView and coverPhotoComposeView are two separate ComposeView fields, each tied to its
   * own id, so the layout must declare both.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView coverPhotoComposeView;

  @NonNull
  public final RecyclerView editorGrid;

  @NonNull
  public final MaterialTextView editorTitle;

  /**
   * Typed as MatchWidthFrameLayout, so the view under frm_editor_viewport must be that class or a
   * subclass. A plain FrameLayout there would fail the implicit cast in bind.
   */
  @NonNull
  public final MatchWidthFrameLayout frmEditorViewport;

  @NonNull
  public final FrameLayout frmReelViewport;

  @NonNull
  public final FrameLayout frmVideoViewport;

  /**
   * The same type rule applies here: the view under image_cropper must be an ImageCroppingLayout
   * or a subclass.
   */
  @NonNull
  public final ImageCroppingLayout imageCropper;

  @NonNull
  public final ImageView imageMultiImage;

  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final LinearLayout layoutSplitterOptions;

  @NonNull
  public final LinearLayout lltEditorViewportMain;

  @NonNull
  public final ConstraintLayout previewFrame;

  /**
   * Declared as AppCompatImageView, unlike the other icons, so the view under reel_icon must be an
   * AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView reelIcon;

  @NonNull
  public final ImageView reelViewThumbnail;

  @NonNull
  public final ConstraintLayout reelViewThumbnailContainer;

  @NonNull
  public final ImageView split1x2;

  @NonNull
  public final ImageView split1x3;

  @NonNull
  public final ImageView split2x1;

  @NonNull
  public final ImageView split2x2;

  @NonNull
  public final ImageView split2x3;

  @NonNull
  public final ImageView split3x3;

  @NonNull
  public final ImageView splitClear;

  @NonNull
  public final MaterialButton uploadCarousel;

  @NonNull
  public final ConstraintLayout uploadContainer;

  /**
   * This is not a view but the binding of another layout. It is built from the view found under
   * upload_cover_text, and code reaches that layout's children through it.
   */
  @NonNull
  public final UploadCoverPhotoLayoutBinding uploadCoverText;

  @NonNull
  public final MaterialButton uploadPost;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView videoViewThumbnail;

  @NonNull
  public final ImageView viewSplitterToggle;

  /**
   * Only bind calls this, after each argument has passed its null check, so every field is
   * non-null for the life of the binding.
   */
  private ActivityEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonUpload, @NonNull ComposeView composeView,
      @NonNull ComposeView coverPhotoComposeView, @NonNull RecyclerView editorGrid,
      @NonNull MaterialTextView editorTitle, @NonNull MatchWidthFrameLayout frmEditorViewport,
      @NonNull FrameLayout frmReelViewport, @NonNull FrameLayout frmVideoViewport,
      @NonNull ImageCroppingLayout imageCropper, @NonNull ImageView imageMultiImage,
      @NonNull ConstraintLayout layoutControls, @NonNull LinearLayout layoutSplitterOptions,
      @NonNull LinearLayout lltEditorViewportMain, @NonNull ConstraintLayout previewFrame,
      @NonNull AppCompatImageView reelIcon, @NonNull ImageView reelViewThumbnail,
      @NonNull ConstraintLayout reelViewThumbnailContainer, @NonNull ImageView split1x2,
      @NonNull ImageView split1x3, @NonNull ImageView split2x1, @NonNull ImageView split2x2,
      @NonNull ImageView split2x3, @NonNull ImageView split3x3, @NonNull ImageView splitClear,
      @NonNull MaterialButton uploadCarousel, @NonNull ConstraintLayout uploadContainer,
      @NonNull UploadCoverPhotoLayoutBinding uploadCoverText, @NonNull MaterialButton uploadPost,
      @NonNull ImageView videoIcon, @NonNull ImageView videoViewThumbnail,
      @NonNull ImageView viewSplitterToggle) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.composeView = composeView;
    this.coverPhotoComposeView = coverPhotoComposeView;
    this.editorGrid = editorGrid;
    this.editorTitle = editorTitle;
    this.frmEditorViewport = frmEditorViewport;
    this.frmReelViewport = frmReelViewport;
    this.frmVideoViewport = frmVideoViewport;
    this.imageCropper = imageCropper;
    this.imageMultiImage = imageMultiImage;
    this.layoutControls = layoutControls;
    this.layoutSplitterOptions = layoutSplitterOptions;
    this.lltEditorViewportMain = lltEditorViewportMain;
    this.previewFrame = previewFrame;
    this.reelIcon = reelIcon;
    this.reelViewThumbnail = reelViewThumbnail;
    this.reelViewThumbnailContainer = reelViewThumbnailContainer;
    this.split1x2 = split1x2;
    this.split1x3 = split1x3;
    this.split2x1 = split2x1;
    this.split2x2 = split2x2;
    this.split2x3 = split2x3;
    this.split3x3 = split3x3;
    this.splitClear = splitClear;
    this.uploadCarousel = uploadCarousel;
    this.uploadContainer = uploadContainer;
    this.uploadCoverText = uploadCoverText;
    this.uploadPost = uploadPost;
    this.videoIcon = videoIcon;
    this.videoViewThumbnail = videoViewThumbnail;
    this.viewSplitterToggle = viewSplitterToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the inflater returns the layout root rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and returns only when all 31 are found. The
   * first missing one is reported by name, and later ones are never searched. Example: if the
   * layout lacks both editor_grid and split3x3, id still holds R.id.editor_grid when the block is
   * left, so the message names editor_grid.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Labeled block: every failed check breaks out to the throw after it, while full success
    // returns from inside. So the code after the block runs only on failure.
    missingId: {
      id = R.id.button_upload;
      // findChildViewById is generic, so this assignment casts to MaterialButton. A view of
      // another type under this id throws ClassCastException rather than taking the missing-view
      // path.
      MaterialButton buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.cover_photo_compose_view;
      ComposeView coverPhotoComposeView = ViewBindings.findChildViewById(rootView, id);
      if (coverPhotoComposeView == null) {
        break missingId;
      }

      id = R.id.editor_grid;
      RecyclerView editorGrid = ViewBindings.findChildViewById(rootView, id);
      if (editorGrid == null) {
        break missingId;
      }

      id = R.id.editor_title;
      MaterialTextView editorTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorTitle == null) {
        break missingId;
      }

      id = R.id.frm_editor_viewport;
      MatchWidthFrameLayout frmEditorViewport = ViewBindings.findChildViewById(rootView, id);
      if (frmEditorViewport == null) {
        break missingId;
      }

      id = R.id.frm_reel_viewport;
      FrameLayout frmReelViewport = ViewBindings.findChildViewById(rootView, id);
      if (frmReelViewport == null) {
        break missingId;
      }

      id = R.id.frm_video_viewport;
      FrameLayout frmVideoViewport = ViewBindings.findChildViewById(rootView, id);
      if (frmVideoViewport == null) {
        break missingId;
      }

      id = R.id.image_cropper;
      ImageCroppingLayout imageCropper = ViewBindings.findChildViewById(rootView, id);
      if (imageCropper == null) {
        break missingId;
      }

      id = R.id.image_multi_image;
      ImageView imageMultiImage = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiImage == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.layout_splitter_options;
      LinearLayout layoutSplitterOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplitterOptions == null) {
        break missingId;
      }

      id = R.id.llt_editor_viewport_main;
      LinearLayout lltEditorViewportMain = ViewBindings.findChildViewById(rootView, id);
      if (lltEditorViewportMain == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      ConstraintLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.reel_icon;
      AppCompatImageView reelIcon = ViewBindings.findChildViewById(rootView, id);
      if (reelIcon == null) {
        break missingId;
      }

      id = R.id.reel_view_thumbnail;
      ImageView reelViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (reelViewThumbnail == null) {
        break missingId;
      }

      id = R.id.reel_view_thumbnail_container;
      ConstraintLayout reelViewThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (reelViewThumbnailContainer == null) {
        break missingId;
      }

      // The six split icons and split_clear are looked up one by one, so a layout that drops any
      // of them fails bind even if nothing else uses that view.
      id = R.id.split1x2;
      ImageView split1x2 = ViewBindings.findChildViewById(rootView, id);
      if (split1x2 == null) {
        break missingId;
      }

      id = R.id.split1x3;
      ImageView split1x3 = ViewBindings.findChildViewById(rootView, id);
      if (split1x3 == null) {
        break missingId;
      }

      id = R.id.split2x1;
      ImageView split2x1 = ViewBindings.findChildViewById(rootView, id);
      if (split2x1 == null) {
        break missingId;
      }

      id = R.id.split2x2;
      ImageView split2x2 = ViewBindings.findChildViewById(rootView, id);
      if (split2x2 == null) {
        break missingId;
      }

      id = R.id.split2x3;
      ImageView split2x3 = ViewBindings.findChildViewById(rootView, id);
      if (split2x3 == null) {
        break missingId;
      }

      id = R.id.split3x3;
      ImageView split3x3 = ViewBindings.findChildViewById(rootView, id);
      if (split3x3 == null) {
        break missingId;
      }

      id = R.id.split_clear;
      ImageView splitClear = ViewBindings.findChildViewById(rootView, id);
      if (splitClear == null) {
        break missingId;
      }

      id = R.id.uploadCarousel;
      MaterialButton uploadCarousel = ViewBindings.findChildViewById(rootView, id);
      if (uploadCarousel == null) {
        break missingId;
      }

      id = R.id.uploadContainer;
      ConstraintLayout uploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadContainer == null) {
        break missingId;
      }

      id = R.id.upload_cover_text;
      // Kept as a plain View and passed to UploadCoverPhotoLayoutBinding.bind, so the field stores
      // the nested binding rather than this view.
      View uploadCoverText = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverText == null) {
        break missingId;
      }
      // This nested bind runs before uploadPost and the remaining ids are searched, so it is
      // reached even when a later id turns out to be missing.
      UploadCoverPhotoLayoutBinding binding_uploadCoverText = UploadCoverPhotoLayoutBinding.bind(uploadCoverText);

      id = R.id.uploadPost;
      MaterialButton uploadPost = ViewBindings.findChildViewById(rootView, id);
      if (uploadPost == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_view_thumbnail;
      ImageView videoViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoViewThumbnail == null) {
        break missingId;
      }

      id = R.id.view_splitter_toggle;
      ImageView viewSplitterToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitterToggle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share a
      // type, such as the seven split ImageViews and the three MaterialButtons, so a swap would
      // still compile and assign views to the wrong fields.
      return new ActivityEditorBinding((RelativeLayout) rootView, buttonUpload, composeView,
          coverPhotoComposeView, editorGrid, editorTitle, frmEditorViewport, frmReelViewport,
          frmVideoViewport, imageCropper, imageMultiImage, layoutControls, layoutSplitterOptions,
          lltEditorViewportMain, previewFrame, reelIcon, reelViewThumbnail,
          reelViewThumbnailContainer, split1x2, split1x3, split2x1, split2x2, split2x3, split3x3,
          splitClear, uploadCarousel, uploadContainer, binding_uploadCoverText, uploadPost,
          videoIcon, videoViewThumbnail, viewSplitterToggle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This runs
    // only after a break, when id holds the id that was last searched and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
