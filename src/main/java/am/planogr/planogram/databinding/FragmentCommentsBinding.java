/*
 * Binds the fragment_comments layout, whose root is a LinearLayout, to six children: an
 * AuthenticationNeededView, an EndlessRecyclerView, a RelativeLayout, a second LinearLayout, a
 * SwipeRefreshLayout and a TabLayout. inflate builds the tree and passes its root to bind, which
 * resolves the six ids in order, throws a NullPointerException with the resource name of the first
 * id that returns null, and otherwise builds the binding through the private constructor.
 */
package am.planogr.planogram.databinding;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.R;
import am.planogr.planogram.authentication.view.AuthenticationNeededView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind casts the passed root to LinearLayout and getRoot returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuthenticationNeededView brokenTokenView;

  @NonNull
  public final EndlessRecyclerView commentsPostsRecycler;

  @NonNull
  public final RelativeLayout containerAuth;

  /**
   * A LinearLayout found by its own id below the root; it is a different view from rootView even
   * though both share the type.
   */
  @NonNull
  public final LinearLayout containerComments;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull AuthenticationNeededView brokenTokenView,
      @NonNull EndlessRecyclerView commentsPostsRecycler,
      @NonNull RelativeLayout containerAuth,
      @NonNull LinearLayout containerComments,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.brokenTokenView = brokenTokenView;
    this.commentsPostsRecycler = commentsPostsRecycler;
    this.containerAuth = containerAuth;
    this.containerComments = containerComments;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's LinearLayout root instead of the
    // parent; parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // First of six lookups; a null result at any step breaks out with id naming that view, so if
      // brokenTokenView and tabLayout were both absent only broken_token_view would be reported.
      id = R.id.broken_token_view;
      AuthenticationNeededView brokenTokenView = ViewBindings.findChildViewById(rootView, id);
      if (brokenTokenView == null) {
        break missingId;
      }

      id = R.id.comments_posts_recycler;
      EndlessRecyclerView commentsPostsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentsPostsRecycler == null) {
        break missingId;
      }

      id = R.id.container_auth;
      RelativeLayout containerAuth = ViewBindings.findChildViewById(rootView, id);
      if (containerAuth == null) {
        break missingId;
      }

      id = R.id.container_comments;
      LinearLayout containerComments = ViewBindings.findChildViewById(rootView, id);
      if (containerComments == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with a ClassCastException if
      // bind receives a root that is not a LinearLayout.
      return new FragmentCommentsBinding((LinearLayout) rootView, brokenTokenView,
          commentsPostsRecycler, containerAuth, containerComments, layoutSwipeRefresh, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
