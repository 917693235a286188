/*
 * Binds the discover_tags_list_item_shimmer layout, which exposes no child views, only its
 * LinearLayout root. inflate creates the layout and passes it to bind, which makes no ID lookups.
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

public final class DiscoverTagsListItemShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DiscoverTagsListItemShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverTagsListItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverTagsListItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_tags_list_item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverTagsListItemShimmerBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else would touch rootView before the cast, and casting null
    // succeeds; this check stops a binding with a null root from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new DiscoverTagsListItemShimmerBinding((LinearLayout) rootView);
  }
}
