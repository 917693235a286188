/*
 * Binds fragment_bookmark_content, a layout made of a single ComposeView. The root and
 * bookmarkGrid are therefore one object, and bind has no children to look up and no missing-id
 * path.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBookmarkContentBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * This is the same object as rootView; whatever the grid shows is set on it by callers.
   */
  @NonNull
  public final ComposeView bookmarkGrid;

  private FragmentBookmarkContentBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView bookmarkGrid) {
    this.rootView = rootView;
    this.bookmarkGrid = bookmarkGrid;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookmark_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkContentBinding bind(@NonNull View rootView) {
    // The explicit check is needed because, with no child lookups, nothing else touches rootView
    // before the cast; a null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the inflated root is any type other than ComposeView.
    ComposeView bookmarkGrid = (ComposeView) rootView;

    return new FragmentBookmarkContentBinding((ComposeView) rootView, bookmarkGrid);
  }
}
