/*
 * Holds typed references to the views of the activity_stock_photo layout: an empty-state text, a
 * swipe-refresh container and an EndlessRecyclerView. inflate creates the tree and hands it to
 * bind, which finds each required view by ID below the root and throws if one is absent. Otherwise
 * bind passes them to the private constructor, whose final fields then always refer to that one
 * tree.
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

public final class ActivityStockPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView layoutEmptyState;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final EndlessRecyclerView photoRecycler;

  @NonNull
  public final LinearLayout root;

  private ActivityStockPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView layoutEmptyState,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh,
      @NonNull EndlessRecyclerView photoRecycler, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.photoRecycler = photoRecycler;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by hand below, so bind gets the
    // layout's own root, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stock_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order with id set first, so after a break id names the first absent
      // view; for example, a missing photo_recycler leaves id at R.id.photo_recycler.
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

      id = R.id.photo_recycler;
      EndlessRecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      // The root is the passed view itself, cast to LinearLayout; it and rootView are one object.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityStockPhotoBinding((LinearLayout) rootView, layoutEmptyState,
          layoutSwipeRefresh, photoRecycler, root);
    }
    // Converts the ID left by the break into a resource name so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
