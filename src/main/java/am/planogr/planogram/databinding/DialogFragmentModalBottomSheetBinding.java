/*
 * Inflates the modal bottom sheet dialog, a CoordinatorLayout root that holds an app bar, a header
 * layout, cancel, save and title text views, and a FrameLayout named navHost. bind resolves those
 * six children by ID and reuses the root itself for the coordinator field, so coordinator and
 * getRoot() return the same object. If any child ID is absent, binding stops with a
 * NullPointerException that names it.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogFragmentModalBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up: bind fills it by casting the root, so it is the same instance that getRoot()
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MaterialTextView headerCancel;

  @NonNull
  public final MaterialTextView headerSave;

  @NonNull
  public final MaterialTextView headerTitle;

  @NonNull
  public final FrameLayout navHost;

  @NonNull
  public final AppBarLayout sheetHeader;

  private DialogFragmentModalBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout header,
      @NonNull MaterialTextView headerCancel, @NonNull MaterialTextView headerSave,
      @NonNull MaterialTextView headerTitle, @NonNull FrameLayout navHost,
      @NonNull AppBarLayout sheetHeader) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.header = header;
    this.headerCancel = headerCancel;
    this.headerSave = headerSave;
    this.headerTitle = headerTitle;
    this.navHost = navHost;
    this.sheetHeader = sheetHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the parent only shapes layout parameters and addView
   * attaches the view afterwards. A null parent therefore works only with attachToParent false.
   */
  @NonNull
  public static DialogFragmentModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_modal_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentModalBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, so the root's own view cannot
      // be found by ID and is taken by cast instead. id is still unassigned at this point, so a
      // root of another type ends in ClassCastException, never in the missing-ID message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_cancel;
      MaterialTextView headerCancel = ViewBindings.findChildViewById(rootView, id);
      if (headerCancel == null) {
        break missingId;
      }

      id = R.id.header_save;
      MaterialTextView headerSave = ViewBindings.findChildViewById(rootView, id);
      if (headerSave == null) {
        break missingId;
      }

      id = R.id.header_title;
      MaterialTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // If this ID belongs to a view of the wrong type, the typed assignment throws
      // ClassCastException rather than reaching the break; the same holds for every typed lookup
      // here.
      id = R.id.navHost;
      FrameLayout navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.sheet_header;
      AppBarLayout sheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeader == null) {
        break missingId;
      }

      return new DialogFragmentModalBottomSheetBinding((CoordinatorLayout) rootView, coordinator,
          header, headerCancel, headerSave, headerTitle, navHost, sheetHeader);
    }
    // Reached only by a break, with id holding the first lookup that returned null. The lookups
    // run in the order header, header_cancel, header_save, header_title, navHost, sheet_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
