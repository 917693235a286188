/*
 * Binds a calendar row whose root is a SwipeLayout, exposing its caption, schedule date, like and
 * comment counts, thumbnail and media-type icons. It also exposes the action labels held in a side
 * layout. The inflate overloads create the view and pass it to bind, which resolves seventeen
 * children by id in a fixed order. The eighteenth reference, swipe, is not looked up but is the
 * root itself. The resulting object is immutable: every public field is final, non-null, and
 * points into the one hierarchy returned by getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * #ItemCalendarBinding Corresponding item_calendar.xml file layout
 */
public final class ItemCalendarBinding implements ViewBinding {
  /**
   * The SwipeLayout at the top of the row; swipe below refers to the very same object.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final MaterialTextView autoPostText;

  @NonNull
  public final MaterialTextView calendarAnalyticsComments;

  @NonNull
  public final MaterialTextView calendarAnalyticsLikes;

  @NonNull
  public final MaterialTextView calendarCaption;

  @NonNull
  public final MaterialTextView calendarScheduleDate;

  @NonNull
  public final ImageView calendarThumbnail;

  /**
   * CardView child, looked up by card_view; bind fails if the layout's card has another id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final ImageView imageReelIcon;

  @NonNull
  public final ImageView imageStoryIcon;

  @NonNull
  public final ImageView imageVideoIcon;

  /**
   * Container looked up by layout_right_slide; the copy, delete, move and upload labels are found
   * by their own ids, not through this field.
   */
  @NonNull
  public final LinearLayout layoutRightSlide;

  /**
   * Not a separate child: bind assigns the root here, so swipe and getRoot() are identical
   * references.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final MaterialTextView textCopyCaption;

  @NonNull
  public final MaterialTextView textCopyScheduleComment;

  @NonNull
  public final MaterialTextView textDelete;

  @NonNull
  public final MaterialTextView textMoveToGrid;

  @NonNull
  public final MaterialTextView textUpload;

  private ItemCalendarBinding(@NonNull SwipeLayout rootView,
      @NonNull MaterialTextView autoPostText, @NonNull MaterialTextView calendarAnalyticsComments,
      @NonNull MaterialTextView calendarAnalyticsLikes, @NonNull MaterialTextView calendarCaption,
      @NonNull MaterialTextView calendarScheduleDate, @NonNull ImageView calendarThumbnail,
      @NonNull CardView cardView, @NonNull ImageView imageMultiIcon,
      @NonNull ImageView imageReelIcon, @NonNull ImageView imageStoryIcon,
      @NonNull ImageView imageVideoIcon, @NonNull LinearLayout layoutRightSlide,
      @NonNull SwipeLayout swipe, @NonNull MaterialTextView textCopyCaption,
      @NonNull MaterialTextView textCopyScheduleComment, @NonNull MaterialTextView textDelete,
      @NonNull MaterialTextView textMoveToGrid, @NonNull MaterialTextView textUpload) {
    this.rootView = rootView;
    this.autoPostText = autoPostText;
    this.calendarAnalyticsComments = calendarAnalyticsComments;
    this.calendarAnalyticsLikes = calendarAnalyticsLikes;
    this.calendarCaption = calendarCaption;
    this.calendarScheduleDate = calendarScheduleDate;
    this.calendarThumbnail = calendarThumbnail;
    this.cardView = cardView;
    this.imageMultiIcon = imageMultiIcon;
    this.imageReelIcon = imageReelIcon;
    this.imageStoryIcon = imageStoryIcon;
    this.imageVideoIcon = imageVideoIcon;
    this.layoutRightSlide = layoutRightSlide;
    this.swipe = swipe;
    this.textCopyCaption = textCopyCaption;
    this.textCopyScheduleComment = textCopyScheduleComment;
    this.textDelete = textDelete;
    this.textMoveToGrid = textMoveToGrid;
    this.textUpload = textUpload;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row, as a list adapter needs when it adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the call returns the row's SwipeLayout instead of parent; the
    // flag is honoured by addView just below.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in field order, so with several children absent the message names the
      // earliest, e.g. auto_post_text over text_upload.
      id = R.id.auto_post_text;
      MaterialTextView autoPostText = ViewBindings.findChildViewById(rootView, id);
      if (autoPostText == null) {
        break missingId;
      }

      id = R.id.calendar_analytics_comments;
      MaterialTextView calendarAnalyticsComments = ViewBindings.findChildViewById(rootView, id);
      if (calendarAnalyticsComments == null) {
        break missingId;
      }

      id = R.id.calendar_analytics_likes;
      MaterialTextView calendarAnalyticsLikes = ViewBindings.findChildViewById(rootView, id);
      if (calendarAnalyticsLikes == null) {
        break missingId;
      }

      id = R.id.calendar_caption;
      MaterialTextView calendarCaption = ViewBindings.findChildViewById(rootView, id);
      if (calendarCaption == null) {
        break missingId;
      }

      id = R.id.calendar_schedule_date;
      MaterialTextView calendarScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarScheduleDate == null) {
        break missingId;
      }

      id = R.id.calendar_thumbnail;
      // findChildViewById is generic, so each assignment casts the found view to the declared
      // type. A view with the right id but wrong class throws ClassCastException here, not the
      // missing-view error.
      ImageView calendarThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (calendarThumbnail == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_multi_icon;
      ImageView imageMultiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIcon == null) {
        break missingId;
      }

      id = R.id.image_reel_icon;
      ImageView imageReelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageReelIcon == null) {
        break missingId;
      }

      id = R.id.image_story_icon;
      ImageView imageStoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageStoryIcon == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.layout_right_slide;
      LinearLayout layoutRightSlide = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightSlide == null) {
        break missingId;
      }

      // The root is taken as swipe without any lookup or id change, so this step cannot break out.
      // If it is not a SwipeLayout the cast throws ClassCastException.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.text_copy_caption;
      MaterialTextView textCopyCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCopyCaption == null) {
        break missingId;
      }

      id = R.id.text_copy_schedule_comment;
      MaterialTextView textCopyScheduleComment = ViewBindings.findChildViewById(rootView, id);
      if (textCopyScheduleComment == null) {
        break missingId;
      }

      id = R.id.text_delete;
      MaterialTextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_move_to_grid;
      MaterialTextView textMoveToGrid = ViewBindings.findChildViewById(rootView, id);
      if (textMoveToGrid == null) {
        break missingId;
      }

      id = R.id.text_upload;
      MaterialTextView textUpload = ViewBindings.findChildViewById(rootView, id);
      if (textUpload == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The root is cast again for the private
      // rootView field and passed alongside swipe as the same object.
      return new ItemCalendarBinding((SwipeLayout) rootView, autoPostText, calendarAnalyticsComments,
          calendarAnalyticsLikes, calendarCaption, calendarScheduleDate, calendarThumbnail, cardView,
          imageMultiIcon, imageReelIcon, imageStoryIcon, imageVideoIcon, layoutRightSlide, swipe,
          textCopyCaption, textCopyScheduleComment, textDelete, textMoveToGrid, textUpload);
    }
    // id holds the last identifier assigned before the break, which is the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
