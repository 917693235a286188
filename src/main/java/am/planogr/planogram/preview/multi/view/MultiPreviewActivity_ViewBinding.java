/*
 * Attaches eight views of a MultiPreviewActivity to its fields: an image preview, a story image, a
 * video preview, an add-media label, a video indicator, an asset list, an update button and a
 * title. Nothing is bound to clicks, so unbind only nulls those fields and then clears the toolbar
 * base binding. After that, target is null and a second unbind is refused.
 */
package am.planogr.planogram.preview.multi.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talsalio.android.R;

public class MultiPreviewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MultiPreviewActivity target;

  public MultiPreviewActivity_ViewBinding(MultiPreviewActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MultiPreviewActivity_ViewBinding(MultiPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.previewImage = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'previewImage'", ImageView.class);
    // Only previewImage and videoIndicator use the imported com.talsalio.android.R. The others name
    // am.planogr.planogram.R explicitly, and both kinds must resolve under source.
    target.textAddMedia = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_add_media, "field 'textAddMedia'", TextView.class);
    target.storyImage = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.image_preview_story, "field 'storyImage'", ImageView.class);
    target.previewVideo = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.video_preview, "field 'previewVideo'", VideoView.class);
    // videoIndicator is fetched with findRequiredView and no type, so whatever kind of View has
    // that ID is accepted.
    target.videoIndicator = Utils.findRequiredView(source, R.id.image_video_icon, "field 'videoIndicator'");
    target.assetRecycler = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.asset_recycler, "field 'assetRecycler'", RecyclerView.class);
    target.updateButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_update, "field 'updateButton'", Button.class);
    target.titleText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_preview_title, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the activity's fields are nulled.
    this.target = null;

    target.previewImage = null;
    target.textAddMedia = null;
    target.storyImage = null;
    target.previewVideo = null;
    target.videoIndicator = null;
    target.assetRecycler = null;
    target.updateButton = null;
    target.titleText = null;

    super.unbind();
  }
}
