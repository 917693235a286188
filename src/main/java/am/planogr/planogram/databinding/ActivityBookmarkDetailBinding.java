/*
 * Inflates the activity_bookmark_detail layout, whose root CoordinatorLayout holds a ComposeView,
 * and exposes both as fields. bind looks up the ComposeView by ID and throws a
 * NullPointerException naming that ID if it is absent.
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

public final class ActivityBookmarkDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeContent;

  @NonNull
  public final CoordinatorLayout coordinator;

  private ActivityBookmarkDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeContent, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.composeContent = composeContent;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookmarkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when asked, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_bookmark_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarkDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child lookup; the coordinator needs none.
      id = R.id.compose_content;
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      // The coordinator field is the root view itself, so it and getRoot return the same object; a
      // non-CoordinatorLayout root throws ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new ActivityBookmarkDetailBinding((CoordinatorLayout) rootView, composeContent,
          coordinator);
    }
    // Reached only when compose_content was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
