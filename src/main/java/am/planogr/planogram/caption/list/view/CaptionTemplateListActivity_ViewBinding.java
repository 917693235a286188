/*
 * Attaches the caption template list activity's recycler, empty-state text and add button on top
 * of the toolbar base binding, and detaches them on unbind before the base binding clears its own
 * fields.
 */
package am.planogr.planogram.caption.list.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CaptionTemplateListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CaptionTemplateListActivity target;

  /**
   * This single-argument form serves an activity and searches from the window decor view.
   */
  public CaptionTemplateListActivity_ViewBinding(CaptionTemplateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptionTemplateListActivity_ViewBinding(CaptionTemplateListActivity target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a view of the wrong type makes the constructor throw, and the message names
    // the field.
    target.captionTemplatesRecycler = Utils.findRequiredViewAsType(source, R.id.caption_templates_recycler, "field 'captionTemplatesRecycler'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.text_caption_list_empty_state, "field 'emptyText'", TextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.fab, "field 'addButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CaptionTemplateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views; the base binding clears
    // its own fields afterwards.
    target.captionTemplatesRecycler = null;
    target.emptyText = null;
    target.addButton = null;

    super.unbind();
  }
}
