/*
 * Binds the comment-card layout. inflate builds the view tree from
 * R.layout.layout_feed_comment_card and hands it to bind, which finds ten child views by ID and
 * stores them in final fields. The root must be a MaterialCardView, and callers reach it both
 * through getRoot() and through the card field, which hold the same object. bind checks the
 * children in a fixed order and stops at the first one it cannot find, throwing an exception that
 * names that ID, so a returned binding has every field set.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutFeedCommentCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up an R.id.card
   * child.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final ShimmerFrameLayout commentsShimmer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialTextView count;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final MaterialTextView superTitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final AppCompatImageView wave;

  /**
   * Private, so instances come only from bind, which passes in each view after checking that it
   * exists.
   */
  private LayoutFeedCommentCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView chevron,
      @NonNull ShimmerFrameLayout commentsShimmer, @NonNull ConstraintLayout content,
      @NonNull MaterialTextView count, @NonNull MaterialTextView description,
      @NonNull AppCompatImageView image, @NonNull ConstraintLayout info,
      @NonNull MaterialTextView superTitle, @NonNull MaterialTextView title,
      @NonNull AppCompatImageView wave) {
    this.rootView = rootView;
    this.card = card;
    this.chevron = chevron;
    this.commentsShimmer = commentsShimmer;
    this.content = content;
    this.count = count;
    this.description = description;
    this.image = image;
    this.info = info;
    this.superTitle = superTitle;
    this.title = title;
    this.wave = wave;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedCommentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and gets no LayoutParams from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedCommentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams, and attaching is done
    // separately below. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_feed_comment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedCommentCardBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView fails here with ClassCastException, before any child
    // lookup.
    MaterialCardView card = (MaterialCardView) rootView;

    // id always holds the ID tried most recently, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      // The lookup order decides the message: if several views are absent, the exception names the
      // first one in this sequence, e.g. chevron before wave.
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.comments_shimmer;
      ShimmerFrameLayout commentsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (commentsShimmer == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      MaterialTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.super_title;
      MaterialTextView superTitle = ViewBindings.findChildViewById(rootView, id);
      if (superTitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wave;
      AppCompatImageView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      return new LayoutFeedCommentCardBinding((MaterialCardView) rootView, card, chevron,
          commentsShimmer, content, count, description, image, info, superTitle, title, wave);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message; it throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
