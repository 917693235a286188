/*
 * Binds the activity_discover_shimmer layout. inflate builds the view tree from the layout
 * resource and passes it to bind. bind looks up the required children and stores direct references
 * to them in final fields. The root must be a ShimmerFrameLayout, and the appbar and tab_parent_
 * views must be present inside it, or bind throws before any binding is made. Callers take getRoot
 * as the content view and read the public fields without searching the hierarchy again.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDiscoverShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ShimmerFrameLayout shimmerContent;

  @NonNull
  public final LinearLayout tabParent;

  private ActivityDiscoverShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ShimmerFrameLayout shimmerContent,
      @NonNull LinearLayout tabParent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.shimmerContent = shimmerContent;
    this.tabParent = tabParent;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // to the step below, so calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_discover_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself is cast. So shimmerContent and
      // getRoot return the same view, and a root that is not a ShimmerFrameLayout throws
      // ClassCastException.
      ShimmerFrameLayout shimmerContent = (ShimmerFrameLayout) rootView;

      id = R.id.tab_parent_;
      LinearLayout tabParent = ViewBindings.findChildViewById(rootView, id);
      if (tabParent == null) {
        break missingId;
      }

      return new ActivityDiscoverShimmerBinding((ShimmerFrameLayout) rootView, appbar,
          shimmerContent, tabParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
