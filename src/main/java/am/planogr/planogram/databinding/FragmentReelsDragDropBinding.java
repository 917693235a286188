/*
 * Binds the fragment_reels_drag_drop layout. inflate builds the tree from the layout resource, and
 * bind resolves five required views under the ConstraintLayout root. Each lookup is checked for
 * null in a fixed order, and the first missing ID becomes the text of a NullPointerException. A
 * binding that is returned therefore never has a null field, and callers can use every field
 * without checking.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReelsDragDropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomBar;

  @NonNull
  public final MaterialButton buttonImport;

  @NonNull
  public final MaterialTextView infoTitle;

  @NonNull
  public final RecyclerView postSelection;

  @NonNull
  public final ProgressBar progress;

  private FragmentReelsDragDropBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomBar, @NonNull MaterialButton buttonImport,
      @NonNull MaterialTextView infoTitle, @NonNull RecyclerView postSelection,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonImport = buttonImport;
    this.infoTitle = infoTitle;
    this.postSelection = postSelection;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelsDragDropBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelsDragDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reels_drag_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelsDragDropBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error message below can name the view that failed.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // Returns null when no descendant has this ID; the root itself is never matched.
      BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_import;
      MaterialButton buttonImport = ViewBindings.findChildViewById(rootView, id);
      if (buttonImport == null) {
        break missingId;
      }

      id = R.id.info_title;
      MaterialTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.post_selection;
      RecyclerView postSelection = ViewBindings.findChildViewById(rootView, id);
      if (postSelection == null) {
        break missingId;
      }

      id = R.id.progress;
      // Last required lookup; only when it succeeds is the constructor below reached.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException instead of the missing-view error.
      return new FragmentReelsDragDropBinding((ConstraintLayout) rootView, bottomBar, buttonImport,
          infoTitle, postSelection, progress);
    }
    // For a layout lacking progress, id is R.id.progress and the exception text ends in
    // id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
