/*
 * Gives typed access to the VideoView in the drag-and-drop tutorial layout, whose LinearLayout
 * root is returned by getRoot. inflate builds the layout, and bind finds the video view by id,
 * throwing with its resource name when it is absent.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTutorialDragAndDropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView videoDragAndDrop;

  private FragmentTutorialDragAndDropBinding(@NonNull LinearLayout rootView,
      @NonNull VideoView videoDragAndDrop) {
    this.rootView = rootView;
    this.videoDragAndDrop = videoDragAndDrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialDragAndDropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialDragAndDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial_drag_and_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialDragAndDropBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.video_drag_and_drop;
      VideoView videoDragAndDrop = ViewBindings.findChildViewById(rootView, id);
      if (videoDragAndDrop == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing video view is reported
      // before any ClassCastException.
      return new FragmentTutorialDragAndDropBinding((LinearLayout) rootView, videoDragAndDrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
