/*
 * Gives typed access to the eighteen named children of the activity_instagram_import layout,
 * including buttons, text views, a pager with its indicator, an image, and a VideoView. Both
 * inflate overloads create the tree from that layout and delegate to bind. bind resolves every
 * child by id in a fixed sequence and then builds the immutable holder whose root is a
 * LinearLayout. If any child is absent, bind stops at it and throws with that child's resource
 * name instead of returning a partly filled object. Callers keep the returned instance and read
 * its public fields.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.MatchWidthImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityInstagramImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonImport;

  /**
   * A ConstraintLayout guideline. It is found like any other child and needs to sit somewhere
   * below the root, because the lookup only covers the root's descendants.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final RelativeLayout containerMulti;

  @NonNull
  public final MaterialButton gridImport;

  /**
   * Its type comes from the app's own view package, so the layout must declare this exact class
   * for the typed lookup in bind to return it.
   */
  @NonNull
  public final MatchWidthImageView imagePhoto;

  @NonNull
  public final ImageView imageUserPhoto;

  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final RelativeLayout mediaContainer;

  /**
   * Indicator type from the viewpagerindicator library. bind returns it already typed, so callers
   * can pair it with pagerMulti without casting.
   */
  @NonNull
  public final CirclePageIndicator pagerIndicator;

  @NonNull
  public final ViewPager pagerMulti;

  @NonNull
  public final ConstraintLayout splitImport;

  @NonNull
  public final MaterialButton storyImport;

  @NonNull
  public final MaterialTextView textCommentedAmount;

  @NonNull
  public final MaterialTextView textLikesAmount;

  @NonNull
  public final MaterialTextView textPostCaption;

  @NonNull
  public final MaterialTextView textPostDate;

  @NonNull
  public final MaterialTextView textUsername;

  @NonNull
  public final VideoView videoPreview;

  private ActivityInstagramImportBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonImport, @NonNull Guideline center,
      @NonNull RelativeLayout containerMulti, @NonNull MaterialButton gridImport,
      @NonNull MatchWidthImageView imagePhoto, @NonNull ImageView imageUserPhoto,
      @NonNull RelativeLayout layoutUser, @NonNull RelativeLayout mediaContainer,
      @NonNull CirclePageIndicator pagerIndicator, @NonNull ViewPager pagerMulti,
      @NonNull ConstraintLayout splitImport, @NonNull MaterialButton storyImport,
      @NonNull MaterialTextView textCommentedAmount, @NonNull MaterialTextView textLikesAmount,
      @NonNull MaterialTextView textPostCaption, @NonNull MaterialTextView textPostDate,
      @NonNull MaterialTextView textUsername, @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.buttonImport = buttonImport;
    this.center = center;
    this.containerMulti = containerMulti;
    this.gridImport = gridImport;
    this.imagePhoto = imagePhoto;
    this.imageUserPhoto = imageUserPhoto;
    this.layoutUser = layoutUser;
    this.mediaContainer = mediaContainer;
    this.pagerIndicator = pagerIndicator;
    this.pagerMulti = pagerMulti;
    this.splitImport = splitImport;
    this.storyImport = storyImport;
    this.textCommentedAmount = textCommentedAmount;
    this.textLikesAmount = textLikesAmount;
    this.textPostCaption = textPostCaption;
    this.textPostDate = textPostDate;
    this.textUsername = textUsername;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstagramImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: it inflates with no parent, so nothing is attached and no parent
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstagramImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only supplies layout params
    // here, and the explicit addView below does the attaching. This means a null parent combined
    // with attachToParent set to true fails inside addView.
    View root = inflater.inflate(R.layout.activity_instagram_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstagramImportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup breaks out of this block on null, so the code after it runs only when some
    // required child is missing.
    missingId: {
      id = R.id.button_import;
      MaterialButton buttonImport = ViewBindings.findChildViewById(rootView, id);
      if (buttonImport == null) {
        break missingId;
      }

      id = R.id.center;
      // The lookup is typed by assignment. If the view with this id were not a Guideline, the
      // assignment would throw ClassCastException, not report a missing id.
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.container_multi;
      RelativeLayout containerMulti = ViewBindings.findChildViewById(rootView, id);
      if (containerMulti == null) {
        break missingId;
      }

      id = R.id.grid_import;
      MaterialButton gridImport = ViewBindings.findChildViewById(rootView, id);
      if (gridImport == null) {
        break missingId;
      }

      id = R.id.image_photo;
      MatchWidthImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_user_photo;
      ImageView imageUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageUserPhoto == null) {
        break missingId;
      }

      id = R.id.layout_user;
      RelativeLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.media_container;
      RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      CirclePageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.pager_multi;
      ViewPager pagerMulti = ViewBindings.findChildViewById(rootView, id);
      if (pagerMulti == null) {
        break missingId;
      }

      id = R.id.split_import;
      ConstraintLayout splitImport = ViewBindings.findChildViewById(rootView, id);
      if (splitImport == null) {
        break missingId;
      }

      id = R.id.story_import;
      MaterialButton storyImport = ViewBindings.findChildViewById(rootView, id);
      if (storyImport == null) {
        break missingId;
      }

      id = R.id.text_commented_amount;
      MaterialTextView textCommentedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentedAmount == null) {
        break missingId;
      }

      id = R.id.text_likes_amount;
      MaterialTextView textLikesAmount = ViewBindings.findChildViewById(rootView, id);
      if (textLikesAmount == null) {
        break missingId;
      }

      id = R.id.text_post_caption;
      MaterialTextView textPostCaption = ViewBindings.findChildViewById(rootView, id);
      if (textPostCaption == null) {
        break missingId;
      }

      id = R.id.text_post_date;
      MaterialTextView textPostDate = ViewBindings.findChildViewById(rootView, id);
      if (textPostDate == null) {
        break missingId;
      }

      id = R.id.text_username;
      MaterialTextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.video_preview;
      // The last lookup. Once it passes, all eighteen children are known to be non-null, matching
      // their @NonNull fields.
      VideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // Nineteen positional arguments: the cast root followed by the children in field order. Many
      // share a type such as MaterialTextView or MaterialButton, so a reordering would still
      // compile but bind the wrong views.
      return new ActivityInstagramImportBinding((LinearLayout) rootView, buttonImport, center,
          containerMulti, gridImport, imagePhoto, imageUserPhoto, layoutUser, mediaContainer,
          pagerIndicator, pagerMulti, splitImport, storyImport, textCommentedAmount,
          textLikesAmount, textPostCaption, textPostDate, textUsername, videoPreview);
    }
    // id holds the id of the step that broke out, because each step sets it before searching. For
    // example, if text_post_date is the first missing child, getResourceName yields a name of the
    // form package:id/text_post_date, and that is added to the exception message. Later missing
    // children are never checked, so only the first gap in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
