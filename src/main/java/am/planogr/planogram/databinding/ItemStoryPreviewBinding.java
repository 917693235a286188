/*
 * Wraps the item_story_preview layout, a LinearLayout root holding three image views and one text
 * view, so callers reach each child through a typed final field instead of repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds every child by id,
 * refuses to build an instance if any of them is absent, and only then casts the root.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemStoryPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final ImageView imageStory;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final MaterialTextView textAction;

  private ItemStoryPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageMultiIcon, @NonNull ImageView imageStory,
      @NonNull ImageView imageVideoIcon, @NonNull MaterialTextView textAction) {
    this.rootView = rootView;
    this.imageMultiIcon = imageMultiIcon;
    this.imageStory = imageStory;
    this.imageVideoIcon = imageVideoIcon;
    this.textAction = textAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root view, so the root's
    // own layout_width and layout_height are not applied until some container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to that container. Attaching
    // is left to the next step, so the view returned here is always the inflated root and never
    // the parent.
    View root = inflater.inflate(R.layout.item_story_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryPreviewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.image_multi_icon;
      ImageView imageMultiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIcon == null) {
        break missingId;
      }

      id = R.id.image_story;
      ImageView imageStory = ViewBindings.findChildViewById(rootView, id);
      if (imageStory == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.text_action;
      MaterialTextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new ItemStoryPreviewBinding((LinearLayout) rootView, imageMultiIcon, imageStory,
          imageVideoIcon, textAction);
    }
    // getResourceName returns the package:type/entry form, so a missing text_action is reported as
    // am.planogr.planogram:id/text_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
