/*
 * Binds the activity_edit_schedule layout: a CoordinatorLayout root holding an included app bar
 * and a FragmentContainerView with id schedule_nav_host. bind finds the included view by the
 * appbar id and wraps it in its own LayoutAppbarBinding, so code reaches the app bar's children
 * through that nested object. The lookups run in order, app bar first, and the first one that
 * finds nothing ends the block and throws a NullPointerException naming that id.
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

public final class ActivityEditScheduleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppbarBinding appbar;

  /**
   * Same object as rootView and getRoot. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FragmentContainerView scheduleNavHost;

  private ActivityEditScheduleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppbarBinding appbar, @NonNull CoordinatorLayout root,
      @NonNull FragmentContainerView scheduleNavHost) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.root = root;
    this.scheduleNavHost = scheduleNavHost;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is built before schedule_nav_host is searched, so it runs even when the
      // nav host later turns out to be missing and bind throws.
      LayoutAppbarBinding binding_appbar = LayoutAppbarBinding.bind(appbar);

      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.schedule_nav_host;
      FragmentContainerView scheduleNavHost = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNavHost == null) {
        break missingId;
      }

      return new ActivityEditScheduleBinding((CoordinatorLayout) rootView, binding_appbar, root,
          scheduleNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
