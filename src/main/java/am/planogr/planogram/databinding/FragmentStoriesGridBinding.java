/*
 * Holds typed references to the stories grid views under a CoordinatorLayout root: a floating
 * action button, a GridButtonBar of controls, an empty-state frame, a swipe-refresh container, the
 * stories RecyclerView and a TabLayout. inflate builds the tree and calls bind. bind resolves the
 * six children in a fixed order and stops at the first one missing, throwing an exception that
 * names its id. Only when all six are found is the binding constructed.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.bar.GridButtonBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentStoriesGridBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final GridButtonBar layoutControls;

  @NonNull
  public final FrameLayout layoutEmptyState;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final RecyclerView storiesListRecycler;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentStoriesGridBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull GridButtonBar layoutControls,
      @NonNull FrameLayout layoutEmptyState, @NonNull SwipeRefreshLayout layoutSwipeRefresh,
      @NonNull RecyclerView storiesListRecycler, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.fab = fab;
    this.layoutControls = layoutControls;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.storiesListRecycler = storiesListRecycler;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoriesGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoriesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the parent's layout params for the root while
    // still returning the root itself. addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_stories_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoriesGridBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing view can be named in the exception.
    int id;
    // Lookups run in the order fab, layout_controls, layout_empty_state, layout_swipe_refresh,
    // stories_list_recycler, tab_layout. If both fab and tab_layout are absent, only fab is
    // reported, because the first break ends the block.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      GridButtonBar layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      FrameLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.stories_list_recycler;
      // Each id is searched across the whole tree under the root, not only among its direct
      // children.
      RecyclerView storiesListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (storiesListRecycler == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentStoriesGridBinding((CoordinatorLayout) rootView, fab, layoutControls,
          layoutEmptyState, layoutSwipeRefresh, storiesListRecycler, tabLayout);
    }
    // id holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
