/*
 * Binds the editor_launcher_bottom_sheet layout. inflate creates the tree detached and adds it to
 * the parent only if asked, then bind looks up the title, container and list children by id and
 * returns them with the root. The root CoordinatorLayout fills both getRoot and
 * navigationSheetRoot. If any required child is absent, bind throws, and the message names the
 * first missing id in lookup order.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class EditorLauncherBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView alertTitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView data;

  @NonNull
  public final CoordinatorLayout navigationSheetRoot;

  private EditorLauncherBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView alertTitle, @NonNull FrameLayout container,
      @NonNull RecyclerView data, @NonNull CoordinatorLayout navigationSheetRoot) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.container = container;
    this.data = data;
    this.navigationSheetRoot = navigationSheetRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorLauncherBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorLauncherBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the root of this layout is returned rather than the
    // parent, so bind gets the right view. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.editor_launcher_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorLauncherBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the missing id. The
    // code after the block therefore runs only on failure.
    missingId: {
      id = R.id.alertTitle;
      MaterialTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.data;
      RecyclerView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      // The root view itself is the sheet root. A root that is not a CoordinatorLayout fails this
      // cast with ClassCastException.
      CoordinatorLayout navigationSheetRoot = (CoordinatorLayout) rootView;

      return new EditorLauncherBottomSheetBinding((CoordinatorLayout) rootView, alertTitle,
          container, data, navigationSheetRoot);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
