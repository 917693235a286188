/*
 * Binds the item_more layout: a ConstraintLayout root with a badge text, an icon and a label text,
 * all required. inflate produces the root and hands it to bind. bind resolves the three children
 * by id in declaration order and throws an exception naming the first absent one, so a returned
 * holder always has every field set.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a MaterialTextView, so the layout's badge view must be one; bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final MaterialTextView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView textItem;

  private ItemMoreBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView badge,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView textItem) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With badge and icon present but text_item absent, the last check breaks with id equal to
    // R.id.text_item and the message names text_item.
    missingId: {
      id = R.id.badge;
      MaterialTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_item;
      MaterialTextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // The cast fails if the root is not a ConstraintLayout.
      return new ItemMoreBinding((ConstraintLayout) rootView, badge, icon, textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
