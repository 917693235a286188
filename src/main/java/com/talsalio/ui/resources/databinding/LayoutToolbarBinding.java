/*
 * Gives typed access to the views of the toolbar layout, so callers avoid repeated lookups. Both
 * inflate overloads inflate R.layout.layout_toolbar and hand the root to bind. bind looks up each
 * required child by ID and throws if one is absent. The root is itself a MaterialToolbar, so it
 * serves as both getRoot() and the toolbar field.
 */
package com.talsalio.ui.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.ui.resources.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final AppCompatImageView imageTalsalioLogo;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  private LayoutToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull AppCompatImageView imageTalsalioLogo, @NonNull LinearLayout logoLayout,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView toolbarTitle) {
    this.rootView = rootView;
    this.imageTalsalioLogo = imageTalsalioLogo;
    this.logoLayout = logoLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the binding's root is the
    // inflated toolbar and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so the code after the labelled block can name the view that was
    // missing in its exception.
    int id;
    missingId: {
      id = R.id.image_talsalio_logo;
      AppCompatImageView imageTalsalioLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageTalsalioLogo == null) {
        break missingId;
      }

      id = R.id.logoLayout;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      // The toolbar is the root view itself, so it needs no lookup. The cast assumes bind receives
      // the layout's root MaterialToolbar; any other view type throws ClassCastException.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      id = R.id.toolbar_title;
      MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((MaterialToolbar) rootView, imageTalsalioLogo, logoLayout,
          toolbar, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the integer ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
