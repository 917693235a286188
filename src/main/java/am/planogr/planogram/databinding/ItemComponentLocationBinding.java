/*
 * Binds the item_component_location layout, a FrameLayout root with five required children, to
 * typed fields. inflate creates the view tree, and bind resolves the children by ID. bind returns
 * a binding only when every child is found; otherwise it throws with the name of the first missing
 * ID.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemComponentLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonRemove;

  @NonNull
  public final RelativeLayout containerLocation;

  @NonNull
  public final ImageView imagePin;

  @NonNull
  public final MaterialTextView textLocationAddress;

  @NonNull
  public final MaterialTextView textLocationName;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found.
   */
  private ItemComponentLocationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonRemove, @NonNull RelativeLayout containerLocation,
      @NonNull ImageView imagePin, @NonNull MaterialTextView textLocationAddress,
      @NonNull MaterialTextView textLocationName) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.containerLocation = containerLocation;
    this.imagePin = imagePin;
    this.textLocationAddress = textLocationAddress;
    this.textLocationName = textLocationName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand. parent supplies layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_component_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookup order decides which ID is reported. If button_remove is found but
    // container_location is missing, the error names container_location whatever the state of the
    // later views.
    missingId: {
      id = R.id.button_remove;
      ImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.container_location;
      RelativeLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.image_pin;
      ImageView imagePin = ViewBindings.findChildViewById(rootView, id);
      if (imagePin == null) {
        break missingId;
      }

      id = R.id.text_location_address;
      MaterialTextView textLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (textLocationAddress == null) {
        break missingId;
      }

      id = R.id.text_location_name;
      MaterialTextView textLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textLocationName == null) {
        break missingId;
      }

      // Casts the root itself; a root that is not a FrameLayout causes a ClassCastException
      // instead of the missing-view error.
      return new ItemComponentLocationBinding((FrameLayout) rootView, buttonRemove,
          containerLocation, imagePin, textLocationAddress, textLocationName);
    }
    // Turns the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
