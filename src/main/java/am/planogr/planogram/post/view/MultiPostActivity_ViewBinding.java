/*
 * Assigns eight views of a MultiPostActivity to its fields: the coordinator and root layouts, the
 * preview image, the video and carousel icons, the title, the caption and the post button. It
 * clears them again on unbind. No listener is attached to any of them here, and the toolbar base
 * binding runs first on construction and last on unbind.
 */
package am.planogr.planogram.post.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.talsalio.android.R;

public class MultiPostActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MultiPostActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must already be in place.
   */
  public MultiPostActivity_ViewBinding(MultiPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiPostActivity_ViewBinding(MultiPostActivity target, View source) {
    super(target, source);

    this.target = target;

    // The first five IDs come from the imported com.talsalio.android.R and the last three name
    // am.planogr.planogram.R; every one must resolve to a view of the requested type under source.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.root, "field 'container'", ConstraintLayout.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.image_schedule, "field 'previewImage'", ImageView.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.image_video_icon, "field 'videoIcon'", ImageView.class);
    target.carouselIcon = Utils.findRequiredViewAsType(source, R.id.image_carousel_icon, "field 'carouselIcon'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_preview_title, "field 'titleText'", TextView.class);
    target.caption = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.caption, "field 'caption'", TextView.class);
    target.postButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_post, "field 'postButton'", Button.class);
  }

  @Override
  public void unbind() {
    MultiPostActivity target = this.target;
    // Only the first unbind passes; target is nulled before the fields, so a repeat call fails
    // here.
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

    super.unbind();
  }
}
