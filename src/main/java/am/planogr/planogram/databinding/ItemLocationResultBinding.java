/*
 * Binds the item_location_result layout, whose LinearLayout root holds two text views for a
 * location's address and name. inflate inflates without attaching, attaches by hand if asked, and
 * then bind looks up both children and throws if either is absent.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemLocationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textLocationAddress;

  @NonNull
  public final MaterialTextView textLocationName;

  private ItemLocationResultBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textLocationAddress, @NonNull MaterialTextView textLocationName) {
    this.rootView = rootView;
    this.textLocationAddress = textLocationAddress;
    this.textLocationName = textLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root pick up layout params from it, while attaching is left to
    // the addView call. A null parent is therefore fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_location_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Address is checked before name, so if both are absent the exception names
    // text_location_address.
    missingId: {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemLocationResultBinding((LinearLayout) rootView, textLocationAddress,
          textLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
