/*
 * Gives typed access to the activity_instagram_import_reels layout: an app bar, wrapped in its own
 * LayoutAppbarBinding, and a FragmentContainerView. Both inflate overloads create the tree and
 * pass it to bind. bind resolves the two children by id and exposes the CoordinatorLayout root
 * twice, through getRoot and through the public root field.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.ui.resources.databinding.LayoutAppbarBinding;

public final class ActivityInstagramImportReelsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppbarBinding appbar;

  @NonNull
  public final FragmentContainerView navHost;

  /**
   * This is the same object as rootView. bind casts the given view for it and does no id lookup,
   * so it cannot be reported as missing.
   */
  @NonNull
  public final CoordinatorLayout root;

  private ActivityInstagramImportReelsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppbarBinding appbar, @NonNull FragmentContainerView navHost,
      @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.navHost = navHost;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstagramImportReelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstagramImportReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_instagram_import_reels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstagramImportReelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar binding is built before nav_host is checked. If nav_host is then missing, this
      // binding is discarded and the exception names nav_host.
      LayoutAppbarBinding binding_appbar = LayoutAppbarBinding.bind(appbar);

      id = R.id.nav_host;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // A failed cast here, because the root is not a CoordinatorLayout, throws ClassCastException
      // rather than the missing-view exception.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new ActivityInstagramImportReelsBinding((CoordinatorLayout) rootView, binding_appbar,
          navHost, root);
    }
    // id is either the appbar id or the nav_host id, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
