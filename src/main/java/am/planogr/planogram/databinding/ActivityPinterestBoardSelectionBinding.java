/*
 * Binds the activity_pinterest_board_selection layout: an app bar subtree, a RecyclerView, a
 * BottomAppBar and a FloatingActionButton under a CoordinatorLayout root. inflate inflates the
 * layout and hands the root to bind. bind resolves the four ids in order, wraps the app bar view
 * in its own nested binding, and constructs the object only once all four are found. The first
 * missing id ends the lookups and is reported by resource name in a NullPointerException.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talsalio.ui.resources.databinding.LayoutAppbarBinding;

public final class ActivityPinterestBoardSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding, not a View; the app bar's inner views are reached through it.
   */
  @NonNull
  public final LayoutAppbarBinding appbar;

  @NonNull
  public final RecyclerView boardsList;

  @NonNull
  public final BottomAppBar bottomBar;

  @NonNull
  public final FloatingActionButton createBoard;

  private ActivityPinterestBoardSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppbarBinding appbar, @NonNull RecyclerView boardsList,
      @NonNull BottomAppBar bottomBar, @NonNull FloatingActionButton createBoard) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.boardsList = boardsList;
    this.bottomBar = bottomBar;
    this.createBoard = createBoard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinterestBoardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinterestBoardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; with attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_pinterest_board_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinterestBoardSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // appbar is looked up first, so its nested binding is built even when a later id such as
      // create_board turns out to be missing and bind then throws.
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppbarBinding binding_appbar = LayoutAppbarBinding.bind(appbar);

      id = R.id.boards_list;
      RecyclerView boardsList = ViewBindings.findChildViewById(rootView, id);
      if (boardsList == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.create_board;
      FloatingActionButton createBoard = ViewBindings.findChildViewById(rootView, id);
      if (createBoard == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs last, after all four lookups; any other root type ends in
      // a ClassCastException.
      return new ActivityPinterestBoardSelectionBinding((CoordinatorLayout) rootView,
          binding_appbar, boardsList, bottomBar, createBoard);
    }
    // id is whichever lookup failed; for example, it is bottom_bar if boards_list was found but
    // bottom_bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
