/*
 * Binds the dialog_simple_list_bottom_sheet layout, rooted at a CoordinatorLayout, exposing its
 * RecyclerView and also the root under a second name. inflate builds the layout and hands it to
 * bind, which needs only the child with ID data and otherwise throws naming that ID.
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

public final class DialogSimpleListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView data;

  @NonNull
  public final CoordinatorLayout navigationSheetRoot;

  private DialogSimpleListBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView data, @NonNull CoordinatorLayout navigationSheetRoot) {
    this.rootView = rootView;
    this.data = data;
    this.navigationSheetRoot = navigationSheetRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_simple_list_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleListBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.data;
      RecyclerView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      // Taken straight from rootView with no lookup or ID check, so this field is always the same
      // object getRoot returns; if the root is not a CoordinatorLayout this cast throws
      // ClassCastException.
      CoordinatorLayout navigationSheetRoot = (CoordinatorLayout) rootView;

      return new DialogSimpleListBottomSheetBinding((CoordinatorLayout) rootView, data,
          navigationSheetRoot);
    }
    // Only the data lookup can leave the block by break, so id here is always R.id.data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
