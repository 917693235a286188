/*
 * Inflates the activity_bookmarks layout, whose root CoordinatorLayout holds the ComposeView used
 * as the bookmark grid, and exposes both as fields. bind requires only the ComposeView and throws
 * a NullPointerException naming its ID when it is not found.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBookmarksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView bookmarkGrid;

  @NonNull
  public final CoordinatorLayout coordinator;

  private ActivityBookmarksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView bookmarkGrid, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.bookmarkGrid = bookmarkGrid;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only ID-based lookup in this binding.
      id = R.id.bookmark_grid;
      ComposeView bookmarkGrid = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkGrid == null) {
        break missingId;
      }

      // The coordinator field is the root itself, so it and getRoot return the same object; the
      // cast fails for any other root type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new ActivityBookmarksBinding((CoordinatorLayout) rootView, bookmarkGrid, coordinator);
    }
    // Reached only when bookmark_grid was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
