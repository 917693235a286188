/*
 * Holds typed references to the CoordinatorLayout root of fragment_more_profile and eight of its
 * children. These include a custom header, a MotionLayout, tabs and a fragment container. inflate
 * builds the tree and passes the root to bind. bind resolves each child in declaration order and
 * builds the holder only when all eight exist. The first missing id stops the lookup and is
 * reported through a NullPointerException carrying its resource name.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.feed.CollapsingBezierHeader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMoreProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies settings such as visibility to the
   * views it references, and here it is found by id like any other view.
   */
  @NonNull
  public final Group accountSheetTriggers;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CollapsingBezierHeader background;

  @NonNull
  public final AppCompatImageView linkChevron;

  /**
   * Only the container view is referenced here; fragments placed into it are managed outside this
   * holder.
   */
  @NonNull
  public final FragmentContainerView profileNavHost;

  @NonNull
  public final MotionLayout sceneParent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView username;

  /**
   * Reached only from bind after every lookup succeeds, so none of the stored fields is null.
   */
  private FragmentMoreProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group accountSheetTriggers, @NonNull AppCompatImageView avatar,
      @NonNull CollapsingBezierHeader background, @NonNull AppCompatImageView linkChevron,
      @NonNull FragmentContainerView profileNavHost, @NonNull MotionLayout sceneParent,
      @NonNull TabLayout tabs, @NonNull MaterialTextView username) {
    this.rootView = rootView;
    this.accountSheetTriggers = accountSheetTriggers;
    this.avatar = avatar;
    this.background = background;
    this.linkChevron = linkChevron;
    this.profileNavHost = profileNavHost;
    this.sceneParent = sceneParent;
    this.tabs = tabs;
    this.username = username;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent by hand, so bind gets the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the failure path below can name it.
    int id;
    missingId: {
      id = R.id.account_sheet_triggers;
      Group accountSheetTriggers = ViewBindings.findChildViewById(rootView, id);
      if (accountSheetTriggers == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      CollapsingBezierHeader background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.link_chevron;
      AppCompatImageView linkChevron = ViewBindings.findChildViewById(rootView, id);
      if (linkChevron == null) {
        break missingId;
      }

      id = R.id.profile_nav_host;
      FragmentContainerView profileNavHost = ViewBindings.findChildViewById(rootView, id);
      if (profileNavHost == null) {
        break missingId;
      }

      id = R.id.scene_parent;
      MotionLayout sceneParent = ViewBindings.findChildViewById(rootView, id);
      if (sceneParent == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The layout's top element must be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new FragmentMoreProfileBinding((CoordinatorLayout) rootView, accountSheetTriggers,
          avatar, background, linkChevron, profileNavHost, sceneParent, tabs, username);
    }
    // The message names only the first missing view in declaration order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
