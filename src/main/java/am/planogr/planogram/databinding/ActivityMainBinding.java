/*
 * Binds the activity_main layout. inflate creates the view tree and bind finds each required child
 * by id, then passes them to the private constructor. The included appbar is not stored as a raw
 * view: it is wrapped by LayoutAppbarBinding.bind, and its views are reached through that nested
 * binding. The root CoordinatorLayout is both what getRoot returns and the coordinator field.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.bar.PGBottomBar;
import am.planogr.planogram.view.grid.bar.GridButtonBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.ui.resources.databinding.LayoutAppbarBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppbarBinding appbar;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final GridButtonBar layoutControls;

  @NonNull
  public final PGBottomBar navBottomBar;

  @NonNull
  public final ConstraintLayout navHostContainer;

  @NonNull
  public final View overlayTint;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull LayoutAppbarBinding appbar,
      @NonNull LinearLayout bottomSheet, @NonNull CoordinatorLayout coordinator,
      @NonNull GridButtonBar layoutControls, @NonNull PGBottomBar navBottomBar,
      @NonNull ConstraintLayout navHostContainer, @NonNull View overlayTint) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.layoutControls = layoutControls;
    this.navBottomBar = navBottomBar;
    this.navHostContainer = navHostContainer;
    this.overlayTint = overlayTint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. When asked, the root is attached by hand
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to the absent view. Because lookups run in order,
    // only the first absent view is reported.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Wraps the found view in the included layout's binding. The constructor receives this
      // binding, not the view.
      LayoutAppbarBinding binding_appbar = LayoutAppbarBinding.bind(appbar);

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // Cast, not searched for, because findChildViewById skips the root itself. A root that is
      // not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.layout_controls;
      GridButtonBar layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.nav_bottom_bar;
      PGBottomBar navBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (navBottomBar == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      ConstraintLayout navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = R.id.overlay_tint;
      View overlayTint = ViewBindings.findChildViewById(rootView, id);
      if (overlayTint == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, binding_appbar, bottomSheet,
          coordinator, layoutControls, navBottomBar, navHostContainer, overlayTint);
    }
    // Resolves the id to a name such as am.planogr.planogram:id/bottom_sheet when that lookup
    // failed, and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
