/*
 * Wraps an inflated fragment_drafts view tree in an object that holds typed references to its
 * CoordinatorLayout root and nine required child views. Both inflate overloads end in bind, and
 * callers that already have the view tree can call bind directly. bind looks up each child once
 * and throws if any is absent, so a returned binding never holds a null field. The references are
 * fixed at construction, and the class keeps no other state.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDraftsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose CoordinatorLayout return type narrows the
   * plain View declared by ViewBinding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView draftsRecycler;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final GridButtonBar layoutControls;

  @NonNull
  public final LinearLayoutCompat layoutEmptyState;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView textNoContentDescription;

  @NonNull
  public final MaterialTextView textNoContentTitle;

  @NonNull
  public final FrameLayout tooltipTarget;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed all nine
   * lookups.
   */
  private FragmentDraftsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView draftsRecycler, @NonNull FloatingActionButton fab,
      @NonNull GridButtonBar layoutControls, @NonNull LinearLayoutCompat layoutEmptyState,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull TabLayout tabLayout,
      @NonNull MaterialTextView textNoContentDescription,
      @NonNull MaterialTextView textNoContentTitle, @NonNull FrameLayout tooltipTarget) {
    this.rootView = rootView;
    this.draftsRecycler = draftsRecycler;
    this.fab = fab;
    this.layoutControls = layoutControls;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.tabLayout = tabLayout;
    this.textNoContentDescription = textNoContentDescription;
    this.textNoContentTitle = textNoContentTitle;
    this.tooltipTarget = tooltipTarget;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params and is not attached; the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done separately below because, with attachToRoot true, inflate would return the parent
    // rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_drafts, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // The lookups run in field order, and once one fails the remaining ones are not tried, so
      // only the first missing id ends up in the message.
      id = R.id.drafts_recycler;
      RecyclerView draftsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (draftsRecycler == null) {
        break missingId;
      }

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
      LinearLayoutCompat layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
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

      id = R.id.text_no_content_description;
      MaterialTextView textNoContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (textNoContentDescription == null) {
        break missingId;
      }

      id = R.id.text_no_content_title;
      MaterialTextView textNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoContentTitle == null) {
        break missingId;
      }

      id = R.id.tooltip_target;
      FrameLayout tooltipTarget = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTarget == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CoordinatorLayout; any other root type
      // throws ClassCastException here, even after every child was found.
      return new FragmentDraftsBinding((CoordinatorLayout) rootView, draftsRecycler, fab,
          layoutControls, layoutEmptyState, layoutSwipeRefresh, tabLayout, textNoContentDescription,
          textNoContentTitle, tooltipTarget);
    }
    // Turns the int id into its full resource name, so a missing fab gives "Missing required view
    // with ID: am.planogr.planogram:id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
