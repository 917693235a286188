/*
 * Binds the four views of a location tag row (container, name text, address text and remove
 * button) onto a LocationTagComponent. unbind clears them again, so the component no longer refers
 * to those views.
 */
package am.planogr.planogram.schedule.mvp.adapter.component;

import am.planogr.planogram.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LocationTagComponent_ViewBinding implements Unbinder {
  private LocationTagComponent target;

  public LocationTagComponent_ViewBinding(LocationTagComponent target, View source) {
    this.target = target;

    // The container is typed only as ViewGroup, so any layout class under that id satisfies the
    // lookup.
    target.containerLocation = Utils.findRequiredViewAsType(source, R.id.container_location, "field 'containerLocation'", ViewGroup.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_location_name, "field 'mTextName'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_location_address, "field 'mTextAddress'", TextView.class);
    target.mButtonRemove = Utils.findRequiredViewAsType(source, R.id.button_remove, "field 'mButtonRemove'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LocationTagComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw above.
    this.target = null;

    target.containerLocation = null;
    target.mTextName = null;
    target.mTextAddress = null;
    target.mButtonRemove = null;
  }
}
