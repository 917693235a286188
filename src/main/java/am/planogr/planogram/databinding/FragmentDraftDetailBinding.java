/*
 * Binds the draft-detail screen. Its root is a CoordinatorLayout holding a list, a floating
 * button, a GridButtonBar, an empty-state block with title and description, and a swipe-to-refresh
 * container. inflate builds the tree from its layout resource and passes it to bind, which finds
 * the seven views below the root and hands them to the private constructor. A missing view makes
 * bind throw instead of returning a partial binding. getRoot returns the CoordinatorLayout for the
 * caller to place on screen.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.bar.GridButtonBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDraftDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView draftItemRecycler;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final GridButtonBar layoutControls;

  @NonNull
  public final LinearLayoutCompat layoutEmptyState;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final MaterialTextView textNoContentDescription;

  @NonNull
  public final MaterialTextView textNoContentTitle;

  private FragmentDraftDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView draftItemRecycler, @NonNull FloatingActionButton fab,
      @NonNull GridButtonBar layoutControls, @NonNull LinearLayoutCompat layoutEmptyState,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh,
      @NonNull MaterialTextView textNoContentDescription,
      @NonNull MaterialTextView textNoContentTitle) {
    this.rootView = rootView;
    this.draftItemRecycler = draftItemRecycler;
    this.fab = fab;
    this.layoutControls = layoutControls;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.textNoContentDescription = textNoContentDescription;
    this.textNoContentTitle = textNoContentTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_draft_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in a fixed order, so when several are missing the exception names the first. A
   * tree without fab and text_no_content_title reports fab.
   */
  @NonNull
  public static FragmentDraftDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.draft_item_recycler;
      RecyclerView draftItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (draftItemRecycler == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      // The found view must be a GridButtonBar. The assignment relies on the generic return type,
      // so a view of another class under this id fails with ClassCastException here.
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

      // Needs the root itself to be a CoordinatorLayout; any other type throws ClassCastException.
      return new FragmentDraftDetailBinding((CoordinatorLayout) rootView, draftItemRecycler, fab,
          layoutControls, layoutEmptyState, layoutSwipeRefresh, textNoContentDescription,
          textNoContentTitle);
    }
    // Runs only after a break, with id still holding the absent view's id, which is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
