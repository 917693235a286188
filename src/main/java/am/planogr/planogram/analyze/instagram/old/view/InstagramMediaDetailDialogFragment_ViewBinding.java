/*
 * Binds ten required views under a supplied root view: a user row with name and photo, a post
 * date, an image and a video view, like and comment counts, a caption, and the multiIcon image.
 * unbind clears them and rejects a repeated call.
 */
package am.planogr.planogram.analyze.instagram.old.view;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InstagramMediaDetailDialogFragment_ViewBinding implements Unbinder {
  private InstagramMediaDetailDialogFragment target;

  public InstagramMediaDetailDialogFragment_ViewBinding(InstagramMediaDetailDialogFragment target, View source) {
    this.target = target;

    // userLayout is bound untyped as a plain View, so no class check applies to it.
    target.userLayout = Utils.findRequiredView(source, R.id.layout_user, "field 'userLayout'");
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'usernameText'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.image_user_photo, "field 'userImage'", ImageView.class);
    target.postDate = Utils.findRequiredViewAsType(source, R.id.text_post_date, "field 'postDate'", TextView.class);
    // postImage and postVideo are both required, so the layout must contain an ImageView and a
    // VideoView with these ids.
    target.postImage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'postImage'", ImageView.class);
    target.postVideo = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'postVideo'", VideoView.class);
    target.likesAmount = Utils.findRequiredViewAsType(source, R.id.text_likes_amount, "field 'likesAmount'", TextView.class);
    target.commentsAmount = Utils.findRequiredViewAsType(source, R.id.text_commented_amount, "field 'commentsAmount'", TextView.class);
    target.postCaption = Utils.findRequiredViewAsType(source, R.id.text_post_caption, "field 'postCaption'", TextView.class);
    // Unlike the others, this id is read from a different resource class, so it must be defined
    // there.
    target.multiIcon = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.image_multi_icon, "field 'multiIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    InstagramMediaDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws on the check above instead of clearing
    // again.
    this.target = null;

    target.userLayout = null;
    target.usernameText = null;
    target.userImage = null;
    target.postDate = null;
    target.postImage = null;
    target.postVideo = null;
    target.likesAmount = null;
    target.commentsAmount = null;
    target.postCaption = null;
    target.multiIcon = null;
  }
}
