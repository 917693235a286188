/*
 * Binds the two text views of a location result row to LocationResultVH and clears them on unbind.
 * The lookups are optional, so a field stays null when its id is absent from the row, and holder
 * code must allow for that.
 */
package am.planogr.planogram.location.adapter;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LocationResultVH_ViewBinding implements Unbinder {
  private LocationResultVH target;

  public LocationResultVH_ViewBinding(LocationResultVH target, View source) {
    this.target = target;

    target.locationName = Utils.findOptionalViewAsType(source, R.id.text_location_name, "field 'locationName'", TextView.class);
    target.locationAddress = Utils.findOptionalViewAsType(source, R.id.text_location_address, "field 'locationAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationResultVH target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationName = null;
    target.locationAddress = null;
  }
}
