/*
 * Binds the activity_discover layout, a LinearLayout root holding two authentication views, a
 * content frame, an EndlessRecyclerView of results, a tag ListView, an empty-state group with icon
 * and message, a recycler of recent searches, a copy-caption checkbox, and a tab bar with its
 * parent. inflate builds the views and hands the root to bind. bind looks up all thirteen children
 * by id in a fixed order and returns the holder only if every lookup succeeds. A failed lookup
 * stops the search and throws with the resource name of that id, so later ids are never checked.
 */
package am.planogr.planogram.databinding;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.R;
import am.planogr.planogram.authentication.view.AuthConversionView;
import am.planogr.planogram.authentication.view.AuthenticationNeededView;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two authentication views use project classes, so the views under auth_conversion_view and
   * auth_token_view must be of those types for bind to succeed.
   */
  @NonNull
  public final AuthConversionView authConversionView;

  @NonNull
  public final AuthenticationNeededView authTokenView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Typed as EndlessRecyclerView from corelib; a plain RecyclerView under
   * discover_content_recycler would fail the assignment in bind.
   */
  @NonNull
  public final EndlessRecyclerView discoverContentRecycler;

  @NonNull
  public final ListView discoverTagList;

  @NonNull
  public final ImageView imageEmptyIcon;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final RecyclerView recentSearchRecycler;

  /**
   * Looked up among rootView's children under the root id, so it is a separate view from
   * getRoot(). This differs from the root field of the caption template binding, which is the root
   * itself.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as MaterialCheckBox despite the switch prefix in its name.
   */
  @NonNull
  public final MaterialCheckBox switchCopyCaption;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabParent;

  @NonNull
  public final MaterialTextView textEmptyMessage;

  private ActivityDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull AuthConversionView authConversionView,
      @NonNull AuthenticationNeededView authTokenView, @NonNull FrameLayout contentLayout,
      @NonNull EndlessRecyclerView discoverContentRecycler, @NonNull ListView discoverTagList,
      @NonNull ImageView imageEmptyIcon, @NonNull LinearLayout layoutEmptyState,
      @NonNull RecyclerView recentSearchRecycler, @NonNull LinearLayout root,
      @NonNull MaterialCheckBox switchCopyCaption, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout tabParent, @NonNull MaterialTextView textEmptyMessage) {
    this.rootView = rootView;
    this.authConversionView = authConversionView;
    this.authTokenView = authTokenView;
    this.contentLayout = contentLayout;
    this.discoverContentRecycler = discoverContentRecycler;
    this.discoverTagList = discoverTagList;
    this.imageEmptyIcon = imageEmptyIcon;
    this.layoutEmptyState = layoutEmptyState;
    this.recentSearchRecycler = recentSearchRecycler;
    this.root = root;
    this.switchCopyCaption = switchCopyCaption;
    this.tabLayout = tabLayout;
    this.tabParent = tabParent;
    this.textEmptyMessage = textEmptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent before bind runs, so a failed lookup throws after the view is already
   * attached; true with a null parent fails at addView.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in declaration order, from auth_conversion_view to text_empty_message. A
   * null result at any step ends the search, so only the earliest missing id is reported.
   */
  @NonNull
  public static ActivityDiscoverBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.auth_conversion_view;
      AuthConversionView authConversionView = ViewBindings.findChildViewById(rootView, id);
      if (authConversionView == null) {
        break missingId;
      }

      id = R.id.auth_token_view;
      AuthenticationNeededView authTokenView = ViewBindings.findChildViewById(rootView, id);
      if (authTokenView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.discover_content_recycler;
      EndlessRecyclerView discoverContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (discoverContentRecycler == null) {
        break missingId;
      }

      id = R.id.discover_tag_list;
      ListView discoverTagList = ViewBindings.findChildViewById(rootView, id);
      if (discoverTagList == null) {
        break missingId;
      }

      id = R.id.image_empty_icon;
      ImageView imageEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyIcon == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.recent_search_recycler;
      RecyclerView recentSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRecycler == null) {
        break missingId;
      }

      // This search covers only views below rootView, so a root id set solely on the outermost
      // view would not match and bind would throw.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.switch_copy_caption;
      MaterialCheckBox switchCopyCaption = ViewBindings.findChildViewById(rootView, id);
      if (switchCopyCaption == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_parent;
      LinearLayout tabParent = ViewBindings.findChildViewById(rootView, id);
      if (tabParent == null) {
        break missingId;
      }

      id = R.id.text_empty_message;
      MaterialTextView textEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityDiscoverBinding((LinearLayout) rootView, authConversionView, authTokenView,
          contentLayout, discoverContentRecycler, discoverTagList, imageEmptyIcon,
          layoutEmptyState, recentSearchRecycler, root, switchCopyCaption, tabLayout, tabParent,
          textEmptyMessage);
    }
    // The reported name has the form package:id/entry, for example ending in id/tab_parent when
    // the tab parent is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
