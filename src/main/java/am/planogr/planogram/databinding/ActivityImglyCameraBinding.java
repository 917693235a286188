/*
 * Gives typed access to the views of the activity_imgly_camera layout. inflate creates the layout,
 * and bind looks up the four required child views, throwing if any is absent. The result keeps the
 * root FrameLayout and those views as final fields, so later code can use them without null
 * checks.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ly.img.android.pesdk.ui.widgets.ImageSourceView;

public final class ActivityImglyCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final MaterialButton openGallery;

  @NonNull
  public final ImageSourceView pesdkLogo;

  @NonNull
  public final MaterialTextView showVersion;

  private ActivityImglyCameraBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout footer, @NonNull MaterialButton openGallery,
      @NonNull ImageSourceView pesdkLogo, @NonNull MaterialTextView showVersion) {
    this.rootView = rootView;
    this.footer = footer;
    this.openGallery = openGallery;
    this.pesdkLogo = pesdkLogo;
    this.showVersion = showVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImglyCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to inflate while attaching is false lets the parent supply layout params.
   * The view is then added by hand, so parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ActivityImglyCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imgly_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImglyCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break leaves the block with id still holding the view that was not found. The code after
    // the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.openGallery;
      MaterialButton openGallery = ViewBindings.findChildViewById(rootView, id);
      if (openGallery == null) {
        break missingId;
      }

      id = R.id.pesdk_logo;
      ImageSourceView pesdkLogo = ViewBindings.findChildViewById(rootView, id);
      if (pesdkLogo == null) {
        break missingId;
      }

      id = R.id.showVersion;
      MaterialTextView showVersion = ViewBindings.findChildViewById(rootView, id);
      if (showVersion == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind expects the layout's root view to be one.
      return new ActivityImglyCameraBinding((FrameLayout) rootView, footer, openGallery, pesdkLogo,
          showVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
