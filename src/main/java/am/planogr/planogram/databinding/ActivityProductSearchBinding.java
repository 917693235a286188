/*
 * Binds the product search screen. inflate builds activity_product_search, and bind finds the
 * empty-state text, the swipe-refresh container and the product list by ID, then pairs them with
 * the LinearLayout root. The root field and getRoot return the same view, cast once from the
 * passed root. A missing child stops binding with a NullPointerException naming its resource.
 */
package am.planogr.planogram.databinding;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityProductSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView layoutEmptyState;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  /**
   * Typed as EndlessRecyclerView, so the layout must declare that class at this ID, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EndlessRecyclerView productRecycler;

  /**
   * Same object as rootView: bind casts the root for it instead of searching, since the child
   * search never returns the root itself.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityProductSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView layoutEmptyState,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh,
      @NonNull EndlessRecyclerView productRecycler, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.productRecycler = productRecycler;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only supplies layout params, and the addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.activity_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSearchBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each lookup sets id first, so a break leaves id on the first missing view in this order.
    missingId: {
      id = R.id.layout_empty_state;
      MaterialTextView layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.product_recycler;
      EndlessRecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityProductSearchBinding((LinearLayout) rootView, layoutEmptyState,
          layoutSwipeRefresh, productRecycler, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
