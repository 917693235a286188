/*
 * Extends the toolbar binding for a post screen, binding eight required views such as a preview
 * image, its video and carousel icons, a caption and a post button. On unbind it clears these
 * fields and then hands off to the base to clear the toolbar ones.
 */
package am.planogr.planogram;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

public class PostActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PostActivity target;

  public PostActivity_ViewBinding(PostActivity target) {
    // Uses the same decor-view root as the base, so all eight ids must be in the activity's layout
    // or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public PostActivity_ViewBinding(PostActivity target, View source) {
    super(target, source);

    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.container = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.root, "field 'container'", ConstraintLayout.class);
    target.previewImage = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.image_schedule, "field 'previewImage'", ImageView.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.image_video_icon, "field 'videoIcon'", ImageView.class);
    target.carouselIcon = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.image_carousel_icon, "field 'carouselIcon'", ImageView.class);
    // Runs after the base constructor; if titleText is the same field the base bound to
    // toolbar_title, this text_preview_title view replaces it.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_preview_title, "field 'titleText'", TextView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.button_post, "field 'postButton'", Button.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.container = null;
    target.previewImage = null;
    target.videoIcon = null;
    target.carouselIcon = null;
    target.titleText = null;
    target.caption = null;
    target.postButton = null;

    // Called after this class's fields are cleared, so the base check and toolbar clearing run
    // last.
    super.unbind();
  }
}
