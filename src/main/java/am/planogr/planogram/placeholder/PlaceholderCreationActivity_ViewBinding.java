/*
 * Looks up the color list and label input of a PlaceholderCreationActivity under a source view and
 * assigns them to its fields, then nulls them on unbind. No click handlers are bound, so unbind
 * only clears these two fields before deferring to the toolbar base binding.
 */
package am.planogr.planogram.placeholder;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class PlaceholderCreationActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PlaceholderCreationActivity target;

  public PlaceholderCreationActivity_ViewBinding(PlaceholderCreationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlaceholderCreationActivity_ViewBinding(PlaceholderCreationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.colorRecycler = Utils.findRequiredViewAsType(source, R.id.placeholder_color_recycler, "field 'colorRecycler'", RecyclerView.class);
    target.labelInput = Utils.findRequiredViewAsType(source, R.id.input_placeholder_label, "field 'labelInput'", EditText.class);
  }

  @Override
  public void unbind() {
    PlaceholderCreationActivity target = this.target;
    // Calling unbind twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorRecycler = null;
    target.labelInput = null;

    super.unbind();
  }
}
