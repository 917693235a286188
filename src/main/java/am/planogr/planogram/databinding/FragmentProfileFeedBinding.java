/*
 * Binds the fragment_profile_feed layout. inflate builds the tree, bind finds five required child
 * views and one included sub-layout, and the object exposes them alongside the CoordinatorLayout
 * root. The view with ID shimmer is handed to FragmentProfileFeedShimmerBinding.bind, so this
 * binding holds a nested binding rather than a raw view. That nested call can throw its own
 * missing-view error. Lookups run in a fixed order, and the first one that fails decides which ID
 * the exception names.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfileFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout error;

  @NonNull
  public final RecyclerView feed;

  @NonNull
  public final Guideline half;

  /**
   * Nested binding for the included shimmer layout; its getRoot is the view found under
   * R.id.shimmer.
   */
  @NonNull
  public final FragmentProfileFeedShimmerBinding shimmer;

  @NonNull
  public final NestedScrollView shimmerScrollParent;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentProfileFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout error, @NonNull RecyclerView feed, @NonNull Guideline half,
      @NonNull FragmentProfileFeedShimmerBinding shimmer,
      @NonNull NestedScrollView shimmerScrollParent, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.error = error;
    this.feed = feed;
    this.half = half;
    this.shimmer = shimmer;
    this.shimmerScrollParent = shimmerScrollParent;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error;
      ConstraintLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.feed;
      RecyclerView feed = ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }

      id = R.id.half;
      Guideline half = ViewBindings.findChildViewById(rootView, id);
      if (half == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Taken as a plain View because the nested bind does the typing: it casts this view to
      // ShimmerFrameLayout, and a view of another type throws ClassCastException there.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a missing content view inside the shimmer layout is
      // reported ahead of a missing shimmer_scroll_parent or swipe.
      FragmentProfileFeedShimmerBinding binding_shimmer = FragmentProfileFeedShimmerBinding.bind(shimmer);

      id = R.id.shimmer_scroll_parent;
      NestedScrollView shimmerScrollParent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerScrollParent == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a CoordinatorLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentProfileFeedBinding((CoordinatorLayout) rootView, error, feed, half,
          binding_shimmer, shimmerScrollParent, swipe);
    }
    // id still holds the ID of the failed lookup. A missing swipe, for instance, gives a message
    // ending in id/swipe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
