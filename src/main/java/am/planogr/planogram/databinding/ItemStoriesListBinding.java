/*
 * Binds the stories list row, a FrameLayout with a bottom divider, the story image, two icon
 * views, and caption, date and status texts. inflate creates the root, and bind resolves seven
 * children in a fixed order, stopping at the first missing id with a NullPointerException that
 * names it. Only a complete lookup reaches the private constructor, so all public fields are
 * non-null. getRoot exposes the FrameLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemStoriesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain View with no subtype, so any view carrying the id bottom_divider satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final ImageView imageStory;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final MaterialTextView textStoryCaption;

  @NonNull
  public final MaterialTextView textStoryDate;

  @NonNull
  public final MaterialTextView textStoryStatus;

  private ItemStoriesListBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView imageMultiIcon, @NonNull ImageView imageStory,
      @NonNull ImageView imageVideoIcon, @NonNull MaterialTextView textStoryCaption,
      @NonNull MaterialTextView textStoryDate, @NonNull MaterialTextView textStoryStatus) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.imageMultiIcon = imageMultiIcon;
    this.imageStory = imageStory;
    this.imageVideoIcon = imageVideoIcon;
    this.textStoryCaption = textStoryCaption;
    this.textStoryDate = textStoryDate;
    this.textStoryStatus = textStoryStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are dropped during inflation; the
    // three-argument overload with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the row root; the optional attach follows.
    View root = inflater.inflate(R.layout.item_stories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoriesListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Order matters only for the error: if text_story_date and bottom_divider are both absent,
      // id stays bottom_divider because it is checked first.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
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

      id = R.id.text_story_caption;
      MaterialTextView textStoryCaption = ViewBindings.findChildViewById(rootView, id);
      if (textStoryCaption == null) {
        break missingId;
      }

      id = R.id.text_story_date;
      MaterialTextView textStoryDate = ViewBindings.findChildViewById(rootView, id);
      if (textStoryDate == null) {
        break missingId;
      }

      id = R.id.text_story_status;
      MaterialTextView textStoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStoryStatus == null) {
        break missingId;
      }

      // All seven views were found; the FrameLayout cast throws ClassCastException for any other
      // root type.
      return new ItemStoriesListBinding((FrameLayout) rootView, bottomDivider, imageMultiIcon,
          imageStory, imageVideoIcon, textStoryCaption, textStoryDate, textStoryStatus);
    }
    // Turns the numeric id left by the failed check into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
