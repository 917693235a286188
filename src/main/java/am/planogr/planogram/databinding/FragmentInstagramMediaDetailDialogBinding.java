/*
 * Holds typed references to the views of the fragment_instagram_media_detail_dialog layout, so
 * callers can reach them without repeated lookups. Each inflate overload builds the view tree from
 * that layout and passes its root to bind. bind looks up every required child by id and builds the
 * holder only once all eleven are found. If a child is missing, the lookup stops at the first
 * absent id and throws a NullPointerException naming that resource, so a layout edit that drops or
 * renames a view fails at bind time. The layout's top element must be a LinearLayout, because the
 * root is cast to one.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.MatchWidthImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentInstagramMediaDetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final MatchWidthImageView imagePhoto;

  @NonNull
  public final ImageView imageUserPhoto;

  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final MaterialTextView textCommentedAmount;

  @NonNull
  public final MaterialTextView textLikesAmount;

  @NonNull
  public final MaterialTextView textPostCaption;

  @NonNull
  public final MaterialTextView textPostDate;

  @NonNull
  public final MaterialTextView textUsername;

  @NonNull
  public final VideoView videoPreview;

  /**
   * Private, so bind is the only way to create an instance, and only after every lookup has
   * succeeded; this is why each public field can be marked non-null.
   */
  private FragmentInstagramMediaDetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView delete, @NonNull ImageView imageMultiIcon,
      @NonNull MatchWidthImageView imagePhoto, @NonNull ImageView imageUserPhoto,
      @NonNull RelativeLayout layoutUser, @NonNull MaterialTextView textCommentedAmount,
      @NonNull MaterialTextView textLikesAmount, @NonNull MaterialTextView textPostCaption,
      @NonNull MaterialTextView textPostDate, @NonNull MaterialTextView textUsername,
      @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.delete = delete;
    this.imageMultiIcon = imageMultiIcon;
    this.imagePhoto = imagePhoto;
    this.imageUserPhoto = imageUserPhoto;
    this.layoutUser = layoutUser;
    this.textCommentedAmount = textCommentedAmount;
    this.textLikesAmount = textLikesAmount;
    this.textPostCaption = textPostCaption;
    this.textPostDate = textPostDate;
    this.textUsername = textUsername;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstagramMediaDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout root's
    // layout_* attributes are not applied until the caller attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstagramMediaDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params.
    // Inflating with attach true would return the parent instead of the layout root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_instagram_media_detail_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramMediaDetailDialogBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the failure path can report exactly which view
    // was absent.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below it; reaching the
    // return inside means every view was found.
    missingId: {
      id = R.id.delete;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches.
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image_multi_icon;
      ImageView imageMultiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIcon == null) {
        break missingId;
      }

      id = R.id.image_photo;
      MatchWidthImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_user_photo;
      ImageView imageUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageUserPhoto == null) {
        break missingId;
      }

      id = R.id.layout_user;
      RelativeLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.text_commented_amount;
      MaterialTextView textCommentedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentedAmount == null) {
        break missingId;
      }

      id = R.id.text_likes_amount;
      MaterialTextView textLikesAmount = ViewBindings.findChildViewById(rootView, id);
      if (textLikesAmount == null) {
        break missingId;
      }

      id = R.id.text_post_caption;
      MaterialTextView textPostCaption = ViewBindings.findChildViewById(rootView, id);
      if (textPostCaption == null) {
        break missingId;
      }

      id = R.id.text_post_date;
      MaterialTextView textPostDate = ViewBindings.findChildViewById(rootView, id);
      if (textPostDate == null) {
        break missingId;
      }

      id = R.id.text_username;
      MaterialTextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentInstagramMediaDetailDialogBinding((LinearLayout) rootView, delete,
          imageMultiIcon, imagePhoto, imageUserPhoto, layoutUser, textCommentedAmount,
          textLikesAmount, textPostCaption, textPostDate, textUsername, videoPreview);
    }
    // Converts the last id tried into its full resource name for the message; the error therefore
    // names the first missing view in declaration order, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
