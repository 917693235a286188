/*
 * Binds the stories grid cell, a FrameLayout holding the story image, three icon views and a
 * status text. Inflation and binding are split: inflate creates the tree under an optional parent,
 * then bind finds the five children. The private constructor stores them only after all are found,
 * so every field of a returned binding refers to a real view.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemStoriesGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only AppCompatImageView here; the view with id image_auto_post_icon must be that type or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageAutoPostIcon;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final ImageView imageStory;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final MaterialTextView textStoryStatus;

  private ItemStoriesGridBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageAutoPostIcon, @NonNull ImageView imageMultiIcon,
      @NonNull ImageView imageStory, @NonNull ImageView imageVideoIcon,
      @NonNull MaterialTextView textStoryStatus) {
    this.rootView = rootView;
    this.imageAutoPostIcon = imageAutoPostIcon;
    this.imageMultiIcon = imageMultiIcon;
    this.imageStory = imageStory;
    this.imageVideoIcon = imageVideoIcon;
    this.textStoryStatus = textStoryStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoriesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoriesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stories_grid, parent, false);
    // Requires a non-null parent when attachToParent is true. Adding after inflation gives the
    // root parent-based layout params without the inflater returning parent instead of the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoriesGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // This is the first of five lookups, so a missing image_auto_post_icon is reported even if
      // image_story is also missing.
      id = R.id.image_auto_post_icon;
      AppCompatImageView imageAutoPostIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAutoPostIcon == null) {
        break missingId;
      }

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

      id = R.id.text_story_status;
      MaterialTextView textStoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStoryStatus == null) {
        break missingId;
      }

      // FrameLayout cast: calling bind on another root type throws ClassCastException once all
      // five ids resolve.
      return new ItemStoriesGridBinding((FrameLayout) rootView, imageAutoPostIcon, imageMultiIcon,
          imageStory, imageVideoIcon, textStoryStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
