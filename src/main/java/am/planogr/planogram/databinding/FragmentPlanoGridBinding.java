/*
 * Binds the fragment_plano_grid layout to typed references. inflate builds the view tree, and bind
 * looks up nine required child views by ID and casts the root to LinearLayout. The resulting
 * object hands these views out as final fields. Both inflate overloads end in bind, so every
 * instance goes through the same lookup and fails the same way when a view is missing. The search
 * happens once, and callers then read the fields without further lookups.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.grid.ui.EmptyGridLoadView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the root plus one field per required child view. Each is assigned once in the private
 * constructor and never reassigned.
 */
public final class FragmentPlanoGridBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding contract hands back the concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout announcementContainer;

  @NonNull
  public final RelativeLayout containerPreview;

  @NonNull
  public final LinearLayout layoutGridAddNow;

  @NonNull
  public final RecyclerView listStoriesPreview;

  @NonNull
  public final EmptyGridLoadView passiveEmptyView;

  @NonNull
  public final RecyclerView planoGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView textEmptyPreview;

  private FragmentPlanoGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout announcementContainer, @NonNull RelativeLayout containerPreview,
      @NonNull LinearLayout layoutGridAddNow, @NonNull RecyclerView listStoriesPreview,
      @NonNull EmptyGridLoadView passiveEmptyView, @NonNull RecyclerView planoGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull MaterialTextView textEmptyPreview) {
    this.rootView = rootView;
    this.announcementContainer = announcementContainer;
    this.containerPreview = containerPreview;
    this.layoutGridAddNow = layoutGridAddNow;
    this.listStoriesPreview = listStoriesPreview;
    this.passiveEmptyView = passiveEmptyView;
    this.planoGrid = planoGrid;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.textEmptyPreview = textEmptyPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching the view; the attach, when asked for, is done by the next step instead. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_plano_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanoGridBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this block, and the return inside it is the only way to
    // reach the constructor, so a returned binding never has a null field.
    missingId: {
      id = R.id.announcement_container;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches or the root is not a ViewGroup.
      LinearLayout announcementContainer = ViewBindings.findChildViewById(rootView, id);
      if (announcementContainer == null) {
        break missingId;
      }

      id = R.id.container_preview;
      RelativeLayout containerPreview = ViewBindings.findChildViewById(rootView, id);
      if (containerPreview == null) {
        break missingId;
      }

      id = R.id.layout_grid_add_now;
      LinearLayout layoutGridAddNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridAddNow == null) {
        break missingId;
      }

      id = R.id.list_stories_preview;
      RecyclerView listStoriesPreview = ViewBindings.findChildViewById(rootView, id);
      if (listStoriesPreview == null) {
        break missingId;
      }

      id = R.id.passive_empty_view;
      EmptyGridLoadView passiveEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (passiveEmptyView == null) {
        break missingId;
      }

      id = R.id.plano_grid;
      RecyclerView planoGrid = ViewBindings.findChildViewById(rootView, id);
      if (planoGrid == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_empty_preview;
      MaterialTextView textEmptyPreview = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyPreview == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentPlanoGridBinding((LinearLayout) rootView, announcementContainer,
          containerPreview, layoutGridAddNow, listStoriesPreview, passiveEmptyView, planoGrid,
          swipeRefreshLayout, tabLayout, textEmptyPreview);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing plano_grid yields a message ending in id/plano_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
