/*
 * Binds the add_account_item layout: a ConstraintLayout row with an add label and a platform icon
 * made of a circle, a container and a plus image. Inflation ends in bind, which looks up the five
 * children in a fixed order and returns the holder only when all are found. The first absent one
 * is reported by its resource name in a NullPointerException.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class AddAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView addPlatform;

  @NonNull
  public final AppCompatImageView platformIcon;

  @NonNull
  public final LinearLayout platformIconCircle;

  /**
   * A nested ConstraintLayout inside the root, found by ID like the other children rather than
   * being the root.
   */
  @NonNull
  public final ConstraintLayout platformIconContainer;

  @NonNull
  public final AppCompatImageView platformIconPlus;

  private AddAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView addPlatform, @NonNull AppCompatImageView platformIcon,
      @NonNull LinearLayout platformIconCircle, @NonNull ConstraintLayout platformIconContainer,
      @NonNull AppCompatImageView platformIconPlus) {
    this.rootView = rootView;
    this.addPlatform = addPlatform;
    this.platformIcon = platformIcon;
    this.platformIconCircle = platformIconCircle;
    this.platformIconContainer = platformIconContainer;
    this.platformIconPlus = platformIconPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with layout params from parent but not attached; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.add_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAccountItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path below knows which ID was being sought.
    int id;
    // A failed lookup breaks out here, skipping the constructor; for example, a layout lacking
    // platform_icon_plus passes the first four checks and then breaks with id set to that ID.
    missingId: {
      id = R.id.add_platform;
      MaterialTextView addPlatform = ViewBindings.findChildViewById(rootView, id);
      if (addPlatform == null) {
        break missingId;
      }

      id = R.id.platform_icon;
      AppCompatImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      id = R.id.platform_icon_circle;
      LinearLayout platformIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (platformIconCircle == null) {
        break missingId;
      }

      id = R.id.platform_icon_container;
      ConstraintLayout platformIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (platformIconContainer == null) {
        break missingId;
      }

      id = R.id.platform_icon_plus;
      AppCompatImageView platformIconPlus = ViewBindings.findChildViewById(rootView, id);
      if (platformIconPlus == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a wrong root type throws
      // ClassCastException, not the missing-ID error.
      return new AddAccountItemBinding((ConstraintLayout) rootView, addPlatform, platformIcon,
          platformIconCircle, platformIconContainer, platformIconPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
