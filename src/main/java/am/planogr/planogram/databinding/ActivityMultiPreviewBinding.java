/*
 * Gives typed access to the eleven views of the activity_multi_preview layout under a LinearLayout
 * root. The inflate overloads inflate that layout and delegate to bind. bind looks up each
 * required id in declaration order and calls the private constructor only after all of them are
 * found. A missing id stops the lookups at the first failure and raises a NullPointerException
 * carrying that id's resource name. A root that is not a LinearLayout fails the cast in bind.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMultiPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView assetRecycler;

  @NonNull
  public final MaterialButton buttonUpdate;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imagePreviewReel;

  @NonNull
  public final ImageView imagePreviewStory;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final MaterialTextView textAddMedia;

  @NonNull
  public final MaterialTextView textAssetError;

  @NonNull
  public final MaterialTextView textEditMedia;

  @NonNull
  public final MaterialTextView textPreviewTitle;

  @NonNull
  public final VideoView videoPreview;

  /**
   * Only bind calls this, after confirming every view is present, so the fields never hold null.
   */
  private ActivityMultiPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView assetRecycler, @NonNull MaterialButton buttonUpdate,
      @NonNull ImageView imagePreview, @NonNull ImageView imagePreviewReel,
      @NonNull ImageView imagePreviewStory, @NonNull ImageView imageVideoIcon,
      @NonNull MaterialTextView textAddMedia, @NonNull MaterialTextView textAssetError,
      @NonNull MaterialTextView textEditMedia, @NonNull MaterialTextView textPreviewTitle,
      @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.assetRecycler = assetRecycler;
    this.buttonUpdate = buttonUpdate;
    this.imagePreview = imagePreview;
    this.imagePreviewReel = imagePreviewReel;
    this.imagePreviewStory = imagePreviewStory;
    this.imageVideoIcon = imageVideoIcon;
    this.textAddMedia = textAddMedia;
    this.textAssetError = textAssetError;
    this.textEditMedia = textEditMedia;
    this.textPreviewTitle = textPreviewTitle;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView rather than by inflate, so bind always receives
    // the layout's own root view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multi_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups search rootView's subtree one id at a time; if asset_recycler and video_preview
      // were both absent, only asset_recycler would be reported, because the block is left at the
      // first miss.
      id = R.id.asset_recycler;
      RecyclerView assetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetRecycler == null) {
        break missingId;
      }

      id = R.id.button_update;
      MaterialButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.image_preview_reel;
      ImageView imagePreviewReel = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewReel == null) {
        break missingId;
      }

      id = R.id.image_preview_story;
      ImageView imagePreviewStory = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewStory == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.text_add_media;
      MaterialTextView textAddMedia = ViewBindings.findChildViewById(rootView, id);
      if (textAddMedia == null) {
        break missingId;
      }

      id = R.id.text_asset_error;
      MaterialTextView textAssetError = ViewBindings.findChildViewById(rootView, id);
      if (textAssetError == null) {
        break missingId;
      }

      id = R.id.text_edit_media;
      MaterialTextView textEditMedia = ViewBindings.findChildViewById(rootView, id);
      if (textEditMedia == null) {
        break missingId;
      }

      id = R.id.text_preview_title;
      MaterialTextView textPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPreviewTitle == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child was found, so a wrong root type
      // surfaces as a ClassCastException here rather than as a missing-view error.
      return new ActivityMultiPreviewBinding((LinearLayout) rootView, assetRecycler, buttonUpdate,
          imagePreview, imagePreviewReel, imagePreviewStory, imageVideoIcon, textAddMedia,
          textAssetError, textEditMedia, textPreviewTitle, videoPreview);
    }
    // id still holds the value set just before the failed lookup, which is what makes the message
    // name the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
