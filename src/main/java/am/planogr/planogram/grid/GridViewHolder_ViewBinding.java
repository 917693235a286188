/*
 * Attaches the views of one grid cell to fields of GridViewHolder and releases them on unbind. The
 * constructor looks up each child of the item view by id; unbind nulls the holder fields and
 * rejects a second call.
 */
package am.planogr.planogram.grid;

import am.planogr.planogram.view.grid.GridImageView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsalio.android.R;

public class GridViewHolder_ViewBinding implements Unbinder {
  private GridViewHolder target;

  public GridViewHolder_ViewBinding(GridViewHolder target, View source) {
    this.target = target;

    // Here the unqualified R is the imported resource class, so container, the video, multi and
    // instagram icon ids and selected_indicator come from it, while ids written with the full
    // am.planogr.planogram.R path come from that package's class.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.image_grid_icon, "field 'imageView'", GridImageView.class);
    target.status = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_status, "field 'status'", TextView.class);
    // autoPostIcon, multiIcon, instagramIcon and selectedIndicator use findRequiredView, so
    // they're stored as plain View with no type check; a missing id still throws.
    target.autoPostIcon = Utils.findRequiredView(source, am.planogr.planogram.R.id.image_auto_post_icon, "field 'autoPostIcon'");
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.image_video_icon, "field 'videoIcon'", ImageView.class);
    target.multiIcon = Utils.findRequiredView(source, R.id.image_multi_icon, "field 'multiIcon'");
    target.instagramIcon = Utils.findRequiredView(source, R.id.image_instagram_icon, "field 'instagramIcon'");
    target.titleText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.schedule_title_text, "field 'titleText'", TextView.class);
    target.selectedIndicator = Utils.findRequiredView(source, R.id.selected_indicator, "field 'selectedIndicator'");
  }

  @Override
  public void unbind() {
    GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imageView = null;
    target.status = null;
    target.autoPostIcon = null;
    target.videoIcon = null;
    target.multiIcon = null;
    target.instagramIcon = null;
    target.titleText = null;
    target.selectedIndicator = null;
  }
}
