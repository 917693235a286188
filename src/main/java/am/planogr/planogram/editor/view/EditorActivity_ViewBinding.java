/*
 * Binds the editor screen's views to EditorActivity, layered over the toolbar binding of its
 * parent class. Construction runs the parent binding first, then resolves the splitter controls,
 * viewports, cropping layout, title, grid and upload buttons under the same root. Unbind reverses
 * that order: it nulls this class's fields and only then lets the parent clear its own. Each
 * instance can be unbound once.
 */
package am.planogr.planogram.editor.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;
import am.planogr.planogram.cropping.ImageCroppingLayout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class EditorActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Kept apart from the parent's reference so this class can clear the editor fields it set.
   */
  private EditorActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * this runs; otherwise the required lookups throw.
   */
  public EditorActivity_ViewBinding(EditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditorActivity_ViewBinding(EditorActivity target, View source) {
    // The parent binds its fields from the same source before any editor field is touched.
    super(target, source);

    this.target = target;

    // Every lookup here fails with IllegalStateException when the id is missing or the found view
    // isn't of the requested class, so the layout must supply all of them.
    target.splitterOptionsLayout = Utils.findRequiredViewAsType(source, R.id.layout_splitter_options, "field 'splitterOptionsLayout'", LinearLayout.class);
    target.splitterToggle = Utils.findRequiredViewAsType(source, R.id.view_splitter_toggle, "field 'splitterToggle'", ImageView.class);
    target.split1x2 = Utils.findRequiredViewAsType(source, R.id.split1x2, "field 'split1x2'", ImageView.class);
    target.split1x3 = Utils.findRequiredViewAsType(source, R.id.split1x3, "field 'split1x3'", ImageView.class);
    target.split2x1 = Utils.findRequiredViewAsType(source, R.id.split2x1, "field 'split2x1'", ImageView.class);
    target.split2x2 = Utils.findRequiredViewAsType(source, R.id.split2x2, "field 'split2x2'", ImageView.class);
    target.split2x3 = Utils.findRequiredViewAsType(source, R.id.split2x3, "field 'split2x3'", ImageView.class);
    target.split3x3 = Utils.findRequiredViewAsType(source, R.id.split3x3, "field 'split3x3'", ImageView.class);
    target.splitClear = Utils.findRequiredViewAsType(source, R.id.split_clear, "field 'splitClear'", ImageView.class);
    target.llt_editor_viewport_main = Utils.findRequiredViewAsType(source, R.id.llt_editor_viewport_main, "field 'llt_editor_viewport_main'", LinearLayout.class);
    target.frm_editor_viewport = Utils.findRequiredViewAsType(source, R.id.frm_editor_viewport, "field 'frm_editor_viewport'", FrameLayout.class);
    target.frm_video_viewport = Utils.findRequiredViewAsType(source, R.id.frm_video_viewport, "field 'frm_video_viewport'", FrameLayout.class);
    target.video_view_thumbnail = Utils.findRequiredViewAsType(source, R.id.video_view_thumbnail, "field 'video_view_thumbnail'", ImageView.class);
    target.imageCroppingLayout = Utils.findRequiredViewAsType(source, R.id.image_cropper, "field 'imageCroppingLayout'", ImageCroppingLayout.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.image_multi_image, "field 'multiImageView'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.editor_title, "field 'titleText'", TextView.class);
    target.editorRecyclerView = Utils.findRequiredViewAsType(source, R.id.editor_grid, "field 'editorRecyclerView'", RecyclerView.class);
    target.uploadButton = Utils.findRequiredViewAsType(source, R.id.button_upload, "field 'uploadButton'", Button.class);
    target.uploadCarousel = Utils.findRequiredViewAsType(source, R.id.uploadCarousel, "field 'uploadCarousel'", Button.class);
    target.uploadPost = Utils.findRequiredViewAsType(source, R.id.uploadPost, "field 'uploadPost'", Button.class);
    // The same layout_controls id is bound as a GridButtonBar in the drafts bindings; here the
    // view must be a ConstraintLayout or the cast check throws.
    target.buttons = Utils.findRequiredViewAsType(source, R.id.layout_controls, "field 'buttons'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first means a repeated call fails at the check above.
    this.target = null;

    target.splitterOptionsLayout = null;
    target.splitterToggle = null;
    target.split1x2 = null;
    target.split1x3 = null;
    target.split2x1 = null;
    target.split2x2 = null;
    target.split2x3 = null;
    target.split3x3 = null;
    target.splitClear = null;
    target.llt_editor_viewport_main = null;
    target.frm_editor_viewport = null;
    target.frm_video_viewport = null;
    target.video_view_thumbnail = null;
    target.imageCroppingLayout = null;
    target.multiImageView = null;
    target.titleText = null;
    target.editorRecyclerView = null;
    target.uploadButton = null;
    target.uploadCarousel = null;
    target.uploadPost = null;
    target.buttons = null;

    // Called last, after the editor fields are cleared, so the toolbar-level bindings are released
    // too.
    super.unbind();
  }
}
