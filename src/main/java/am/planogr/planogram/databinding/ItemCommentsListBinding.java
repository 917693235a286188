/*
 * Holds typed references to the views of the item_comments_list layout, whose root is a
 * SwipeLayout. The inflate methods build the view tree from that layout and hand it to bind. bind
 * looks up each required child by ID and either constructs the binding or throws, naming the first
 * view it could not find. Callers read the public fields after creation; every reference is final,
 * so one instance stays tied to one view tree.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCommentsListBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final ImageView buttonReply;

  @NonNull
  public final ImageView buttonStar;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ImageView imageStarred;

  @NonNull
  public final FrameLayout layoutLeftSlide;

  @NonNull
  public final LinearLayout layoutRightSlide;

  /**
   * Same object as the one getRoot returns: bind takes it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final MaterialTextView textComment;

  @NonNull
  public final MaterialTextView textCommentDate;

  @NonNull
  public final MaterialTextView textUsername;

  @NonNull
  public final MaterialTextView textUsernameAbbreviation;

  /**
   * Only reached from bind after every lookup has succeeded, so each field is non-null.
   */
  private ItemCommentsListBinding(@NonNull SwipeLayout rootView, @NonNull ImageView buttonDelete,
      @NonNull ImageView buttonReply, @NonNull ImageView buttonStar,
      @NonNull ImageView imageProfile, @NonNull ImageView imageStarred,
      @NonNull FrameLayout layoutLeftSlide, @NonNull LinearLayout layoutRightSlide,
      @NonNull SwipeLayout swipe, @NonNull MaterialTextView textComment,
      @NonNull MaterialTextView textCommentDate, @NonNull MaterialTextView textUsername,
      @NonNull MaterialTextView textUsernameAbbreviation) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonReply = buttonReply;
    this.buttonStar = buttonStar;
    this.imageProfile = imageProfile;
    this.imageStarred = imageStarred;
    this.layoutLeftSlide = layoutLeftSlide;
    this.layoutRightSlide = layoutRightSlide;
    this.swipe = swipe;
    this.textComment = textComment;
    this.textCommentDate = textCommentDate;
    this.textUsername = textUsername;
    this.textUsernameAbbreviation = textUsernameAbbreviation;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so the inflater can create layout
    // params that fit it. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_comments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the missing view's ID. The
    // lookups run in a fixed order. For example, if button_delete and button_reply are found but
    // button_star is absent, the error names button_star even when later views are missing too.
    missingId: {
      id = R.id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_reply;
      ImageView buttonReply = ViewBindings.findChildViewById(rootView, id);
      if (buttonReply == null) {
        break missingId;
      }

      id = R.id.button_star;
      ImageView buttonStar = ViewBindings.findChildViewById(rootView, id);
      if (buttonStar == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.image_starred;
      ImageView imageStarred = ViewBindings.findChildViewById(rootView, id);
      if (imageStarred == null) {
        break missingId;
      }

      id = R.id.layout_left_slide;
      FrameLayout layoutLeftSlide = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftSlide == null) {
        break missingId;
      }

      id = R.id.layout_right_slide;
      LinearLayout layoutRightSlide = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightSlide == null) {
        break missingId;
      }

      // No lookup here: the root itself is the swipe view. The cast fails with ClassCastException
      // if the layout root is any other type.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.text_comment;
      MaterialTextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_comment_date;
      MaterialTextView textCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (textCommentDate == null) {
        break missingId;
      }

      id = R.id.text_username;
      MaterialTextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.text_username_abbreviation;
      MaterialTextView textUsernameAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (textUsernameAbbreviation == null) {
        break missingId;
      }

      return new ItemCommentsListBinding((SwipeLayout) rootView, buttonDelete, buttonReply,
          buttonStar, imageProfile, imageStarred, layoutLeftSlide, layoutRightSlide, swipe,
          textComment, textCommentDate, textUsername, textUsernameAbbreviation);
    }
    // Reached only by a break; the numeric id is turned into its resource name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
