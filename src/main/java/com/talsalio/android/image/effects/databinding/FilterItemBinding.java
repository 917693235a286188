/*
 * Binds the filter_item layout to typed fields for a name label, a selected marker image and a
 * thumbnail image. inflate creates the view tree from the layout and passes its root to bind,
 * which fills the fields or throws an exception naming a missing view.
 */
package com.talsalio.android.image.effects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.image.effects.R;

public final class FilterItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView name;

  public final AppCompatImageView selected;

  public final AppCompatImageView thumbnail;

  private FilterItemBinding(ConstraintLayout rootView, MaterialTextView name,
      AppCompatImageView selected, AppCompatImageView thumbnail) {
    this.rootView = rootView;
    this.name = name;
    this.selected = selected;
    this.thumbnail = thumbnail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is set, so a null parent
    // is fine unless that flag is true.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterItemBinding bind(View rootView) {
    // id holds the view that was not found when the block is left early
    int id;
    // Lookups run in the order name, selected, thumbnail. For example, if both name and thumbnail
    // are absent, the exception reports only name, because the block is left at the first miss.
    missingId: {
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another view type throws
      // ClassCastException.
      return new FilterItemBinding((ConstraintLayout) rootView, name, selected, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
