/*
 * Inflates the navigation bottom sheet dialog, a CoordinatorLayout root with an AppBarLayout, a
 * PGToolbar and a FrameLayout named navHost. bind looks up those three by ID and fills
 * navigationSheetRoot from the root itself, so that field and getRoot() hold the same view. Any
 * absent ID ends in a NullPointerException that names it.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.toolbar.PGToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class DialogNavigationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout navHost;

  /**
   * Same instance as rootView, assigned by a cast in bind rather than found by a lookup.
   */
  @NonNull
  public final CoordinatorLayout navigationSheetRoot;

  @NonNull
  public final PGToolbar toolbar;

  private DialogNavigationBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout navHost,
      @NonNull CoordinatorLayout navigationSheetRoot, @NonNull PGToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.navHost = navHost;
    this.navigationSheetRoot = navigationSheetRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, the parent only shapes layout parameters. Attaching is a separate
   * addView call, so attachToParent true cannot be combined with a null parent.
   */
  @NonNull
  public static DialogNavigationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_navigation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.navHost;
      FrameLayout navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The root is excluded from child lookup, so its view is taken by cast. This step sits
      // between the lookups without touching id, and a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout navigationSheetRoot = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      // The typed lookup requires a PGToolbar or a subclass of it. A view of another type under
      // this ID throws ClassCastException at the assignment instead of reaching the break.
      PGToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogNavigationBottomSheetBinding((CoordinatorLayout) rootView, appbar, navHost,
          navigationSheetRoot, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
