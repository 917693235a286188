/*
 * Binds the platform schedule detail layout, whose CoordinatorLayout root hosts a single
 * ComposeView. bind reuses the root as the coordinator field and looks up only the ComposeView,
 * throwing a NullPointerException with its resource name when it is missing.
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

public final class ActivityPlatformScheduleDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so there is no separate
   * coordinator child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ComposeView platformScheduleDetail;

  private ActivityPlatformScheduleDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ComposeView platformScheduleDetail) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.platformScheduleDetail = platformScheduleDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatformScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatformScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind then casts; attaching happens
    // explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_platform_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatformScheduleDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its ID.
    int id;
    missingId: {
      // Taken from the root rather than searched for, since findChildViewById only looks at
      // descendants; the cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.platform_schedule_detail;
      // The only lookup; if it returns null, id holds R.id.platform_schedule_detail and the code
      // after the block reports that name.
      ComposeView platformScheduleDetail = ViewBindings.findChildViewById(rootView, id);
      if (platformScheduleDetail == null) {
        break missingId;
      }

      return new ActivityPlatformScheduleDetailBinding((CoordinatorLayout) rootView, coordinator,
          platformScheduleDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
