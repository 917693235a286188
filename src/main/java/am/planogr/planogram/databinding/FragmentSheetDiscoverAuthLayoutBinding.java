/*
 * Gives typed access to the single AuthConversionView in the discover auth sheet layout. inflate
 * builds the layout and passes its root to bind. bind finds the view by id and returns the
 * binding, or throws naming the id when the view is absent.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.authentication.view.AuthConversionView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSheetDiscoverAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AuthConversionView discoverAuthView;

  private FragmentSheetDiscoverAuthLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AuthConversionView discoverAuthView) {
    this.rootView = rootView;
    this.discoverAuthView = discoverAuthView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetDiscoverAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetDiscoverAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root. When attaching is requested it
    // is done on the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheet_discover_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetDiscoverAuthLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.discover_auth_view;
      AuthConversionView discoverAuthView = ViewBindings.findChildViewById(rootView, id);
      if (discoverAuthView == null) {
        break missingId;
      }

      return new FragmentSheetDiscoverAuthLayoutBinding((CoordinatorLayout) rootView,
          discoverAuthView);
    }
    // Runs only when the lookup broke out, so id is R.id.discover_auth_view and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
