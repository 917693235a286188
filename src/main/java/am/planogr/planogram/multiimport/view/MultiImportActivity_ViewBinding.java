/*
 * Wires the views of a MultiImportActivity into its fields and sends clicks on its three import
 * buttons to one shared handler, then undoes all of it on unbind. The constructor looks up every
 * view under a source view, which is the window's decor view by default, after the toolbar base
 * binding has run. Unbind clears the same fields and listeners, and it may run only once.
 */
package am.planogr.planogram.multiimport.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.GridImageView;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class MultiImportActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private MultiImportActivity target;

  /**
   * Kept so unbind can detach the click listener from the story button; the next two fields do the
   * same for the grid and pin buttons.
   */
  private View view7f0a0100;

  private View view7f0a00eb;

  private View view7f0a00ed;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public MultiImportActivity_ViewBinding(MultiImportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiImportActivity_ViewBinding(final MultiImportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editorGridItemImage = Utils.findRequiredViewAsType(source, R.id.editor_grid_item_image, "field 'editorGridItemImage'", GridImageView.class);
    target.accountsRecycler = Utils.findRequiredViewAsType(source, R.id.accounts_recycler, "field 'accountsRecycler'", RecyclerView.class);
    target.imgMultiIcon = Utils.findRequiredViewAsType(source, R.id.editor_grid_item_multi_image_icon, "field 'imgMultiIcon'", ImageView.class);
    target.imgVideoIcon = Utils.findRequiredViewAsType(source, R.id.editor_grid_item_video_icon, "field 'imgVideoIcon'", ImageView.class);
    // The view is fetched untyped first so the same instance can be stored, cast into the field
    // and given a listener; the message names both the field and the handler for the failure
    // report.
    View view = Utils.findRequiredView(source, R.id.button_story, "field 'btnImportToInstaStory' and method 'onViewClicked'");
    target.btnImportToInstaStory = Utils.castView(view, R.id.button_story, "field 'btnImportToInstaStory'", MaterialButton.class);
    view7f0a0100 = view;
    // All three listeners call onViewClicked with the clicked view, so the handler must tell the
    // story, grid and pin buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_grid, "field 'btnImportToInstaGrid' and method 'onViewClicked'");
    target.btnImportToInstaGrid = Utils.castView(view, R.id.button_grid, "field 'btnImportToInstaGrid'", MaterialButton.class);
    view7f0a00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_import_pin, "field 'btnImportToPintGrid' and method 'onViewClicked'");
    target.btnImportToPintGrid = Utils.castView(view, R.id.button_import_pin, "field 'btnImportToPintGrid'", MaterialButton.class);
    view7f0a00ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiImportActivity target = this.target;
    // A second unbind arrives here with target null and fails, so it never detaches the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editorGridItemImage = null;
    target.accountsRecycler = null;
    target.imgMultiIcon = null;
    target.imgVideoIcon = null;
    target.btnImportToInstaStory = null;
    target.btnImportToInstaGrid = null;
    target.btnImportToPintGrid = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity they captured.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a00ed.setOnClickListener(null);
    view7f0a00ed = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
