/*
 * Holds typed references to the views of the calendar_list_item layout, so callers reach each
 * child without looking it up again. A binding is created only through inflate or bind. inflate
 * builds the view tree and passes its root to bind, which looks up all sixteen required children
 * and hands them, with the root, to the private constructor. Every field is final and set once, so
 * a binding stays tied to one view tree for its whole life. CalendarListItemScheduleBinding calls
 * this class's bind for its content child, so that child must contain the same sixteen views.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class CalendarListItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView autopost;

  /**
   * A ConstraintLayout Barrier draws nothing but is still a required child, so bind throws if the
   * layout loses it, just as it does for a visible widget.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View categoryHint;

  @NonNull
  public final MaterialTextView comments;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final View horizontalCenter;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imageMultiIcon;

  /**
   * Declared as a plain ImageView while the other icons are AppCompatImageView. findChildViewById
   * returns an unchecked generic type, so the declared type must match the real view, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView imageReelIcon;

  @NonNull
  public final AppCompatImageView imageVideoIcon;

  @NonNull
  public final AppCompatButton learnMore;

  @NonNull
  public final MaterialTextView likes;

  @NonNull
  public final Barrier metadataBarrier;

  @NonNull
  public final AppCompatImageView story;

  @NonNull
  public final MaterialTextView title;

  /**
   * Called only from bind, and only after every lookup has returned non-null, so no public field
   * is ever null.
   */
  private CalendarListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView autopost, @NonNull Barrier barrier, @NonNull View categoryHint,
      @NonNull MaterialTextView comments, @NonNull Barrier contentBarrier,
      @NonNull MaterialTextView description, @NonNull View horizontalCenter,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView imageMultiIcon,
      @NonNull ImageView imageReelIcon, @NonNull AppCompatImageView imageVideoIcon,
      @NonNull AppCompatButton learnMore, @NonNull MaterialTextView likes,
      @NonNull Barrier metadataBarrier, @NonNull AppCompatImageView story,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.autopost = autopost;
    this.barrier = barrier;
    this.categoryHint = categoryHint;
    this.comments = comments;
    this.contentBarrier = contentBarrier;
    this.description = description;
    this.horizontalCenter = horizontalCenter;
    this.image = image;
    this.imageMultiIcon = imageMultiIcon;
    this.imageReelIcon = imageReelIcon;
    this.imageVideoIcon = imageVideoIcon;
    this.learnMore = learnMore;
    this.likes = likes;
    this.metadataBarrier = metadataBarrier;
    this.story = story;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the XML root are not turned into
   * LayoutParams, and the view is not attached to anything.
   */
  @NonNull
  public static CalendarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because attaching here would make
    // inflate return the parent instead of the new root. Passing the parent still lets its
    // LayoutParams apply to the root.
    View root = inflater.inflate(R.layout.calendar_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout. It checks the children in
   * a fixed order and stops at the first one it cannot find.
   */
  @NonNull
  public static CalendarListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so it always holds the id of the lookup that failed when
      // control breaks out of the block.
      id = R.id.autopost;
      MaterialTextView autopost = ViewBindings.findChildViewById(rootView, id);
      if (autopost == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.category_hint;
      View categoryHint = ViewBindings.findChildViewById(rootView, id);
      if (categoryHint == null) {
        break missingId;
      }

      id = R.id.comments;
      MaterialTextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.horizontal_center;
      View horizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenter == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_multi_icon;
      AppCompatImageView imageMultiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIcon == null) {
        break missingId;
      }

      id = R.id.image_reel_icon;
      ImageView imageReelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageReelIcon == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      AppCompatImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.learn_more;
      AppCompatButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.likes;
      MaterialTextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.metadata_barrier;
      Barrier metadataBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metadataBarrier == null) {
        break missingId;
      }

      id = R.id.story;
      AppCompatImageView story = ViewBindings.findChildViewById(rootView, id);
      if (story == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. It casts the root, so a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new CalendarListItemBinding((ConstraintLayout) rootView, autopost, barrier,
          categoryHint, comments, contentBarrier, description, horizontalCenter, image,
          imageMultiIcon, imageReelIcon, imageVideoIcon, learnMore, likes, metadataBarrier, story,
          title);
    }
    // Suppose autopost is found but barrier is not. Then id still holds R.id.barrier, and
    // getResourceName turns it into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message names the first missing child. Any
    // children after it were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
