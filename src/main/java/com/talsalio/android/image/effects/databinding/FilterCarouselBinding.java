/*
 * Binds the filter_carousel layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the filters list and the knobs container by id. bind either returns
 * a binding that holds the root and both children, or throws an exception naming the first id it
 * could not find.
 */
package com.talsalio.android.image.effects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.android.image.effects.R;

public final class FilterCarouselBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView filters;

  public final LinearLayout knobs;

  private FilterCarouselBinding(ConstraintLayout rootView, RecyclerView filters, LinearLayout knobs) {
    this.rootView = rootView;
    this.filters = filters;
    this.knobs = knobs;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FilterCarouselBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent.
    // The view is then added only when attachToParent is set, and in that case a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.filter_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterCarouselBinding bind(View rootView) {
    // id holds the view that was not found when the block is left early
    int id;
    missingId: {
      id = R.id.filters;
      RecyclerView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.knobs;
      LinearLayout knobs = ViewBindings.findChildViewById(rootView, id);
      if (knobs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FilterCarouselBinding((ConstraintLayout) rootView, filters, knobs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
