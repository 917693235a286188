/*
 * Gives typed access to the seven required child views of the item_comments_post layout, which has
 * a FrameLayout root. inflate builds the tree and passes it to bind. bind resolves each child by
 * ID in a fixed order and either returns a binding or throws, naming the first missing view.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemCommentsPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final ImageView imageStarred;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View postUnread;

  @NonNull
  public final MaterialTextView textCommentedAmount;

  @NonNull
  public final MaterialTextView textLikesAmount;

  @NonNull
  public final MaterialTextView textPostCaption;

  @NonNull
  public final MaterialTextView textPostDate;

  private ItemCommentsPostBinding(@NonNull FrameLayout rootView, @NonNull ImageView imagePhoto,
      @NonNull ImageView imageStarred, @NonNull View postUnread,
      @NonNull MaterialTextView textCommentedAmount, @NonNull MaterialTextView textLikesAmount,
      @NonNull MaterialTextView textPostCaption, @NonNull MaterialTextView textPostDate) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
    this.imageStarred = imageStarred;
    this.postUnread = postUnread;
    this.textCommentedAmount = textCommentedAmount;
    this.textLikesAmount = textLikesAmount;
    this.textPostCaption = textPostCaption;
    this.textPostDate = textPostDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentsPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no layout params from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, and parent only supplies layout params here.
    // Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comments_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentsPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is updated before each lookup so that a break carries the failing ID out of the block.
    // With image_photo and image_starred present but post_unread absent, the message names
    // post_unread.
    missingId: {
      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_starred;
      ImageView imageStarred = ViewBindings.findChildViewById(rootView, id);
      if (imageStarred == null) {
        break missingId;
      }

      id = R.id.post_unread;
      View postUnread = ViewBindings.findChildViewById(rootView, id);
      if (postUnread == null) {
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

      // The root is cast rather than looked up, so bind throws ClassCastException if the view
      // passed in is not a FrameLayout.
      return new ItemCommentsPostBinding((FrameLayout) rootView, imagePhoto, imageStarred,
          postUnread, textCommentedAmount, textLikesAmount, textPostCaption, textPostDate);
    }
    // Only reached after a break; converts the numeric ID into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
