/*
 * Binds the item_top_post layout, which holds two parallel groups of views, one prefixed commented
 * and one prefixed liked. Each group has a card, an amount text, a date text, an image and a video
 * icon. Both inflate overloads pass the inflated root to bind, which resolves the ten children in
 * a fixed order, commented group first, and stops at the first id it cannot find. The LinearLayout
 * root and the children are kept in final fields, so one binding always refers to a single
 * inflated tree.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.MatchWidthImageView;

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

import com.google.android.material.textview.MaterialTextView;

public final class ItemTopPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView commentedAmount;

  @NonNull
  public final CardView commentedCard;

  @NonNull
  public final MaterialTextView commentedDate;

  /**
   * Uses the project's own image view class rather than a plain ImageView, so the layout must
   * declare this id with that class or a subclass of it.
   */
  @NonNull
  public final MatchWidthImageView commentedImage;

  @NonNull
  public final ImageView commentedVideoIcon;

  @NonNull
  public final MaterialTextView likedAmount;

  @NonNull
  public final CardView likedCard;

  @NonNull
  public final MaterialTextView likedDate;

  @NonNull
  public final MatchWidthImageView likedImage;

  @NonNull
  public final ImageView likedVideoIcon;

  private ItemTopPostBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView commentedAmount, @NonNull CardView commentedCard,
      @NonNull MaterialTextView commentedDate, @NonNull MatchWidthImageView commentedImage,
      @NonNull ImageView commentedVideoIcon, @NonNull MaterialTextView likedAmount,
      @NonNull CardView likedCard, @NonNull MaterialTextView likedDate,
      @NonNull MatchWidthImageView likedImage, @NonNull ImageView likedVideoIcon) {
    this.rootView = rootView;
    this.commentedAmount = commentedAmount;
    this.commentedCard = commentedCard;
    this.commentedDate = commentedDate;
    this.commentedImage = commentedImage;
    this.commentedVideoIcon = commentedVideoIcon;
    this.likedAmount = likedAmount;
    this.likedCard = likedCard;
    this.likedDate = likedDate;
    this.likedImage = likedImage;
    this.likedVideoIcon = likedVideoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the layout file. A RecyclerView or list
    // container then has to supply them when the row is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params of the parent's
    // type. attachToParent then decides whether to add it, and the result is the same row either
    // way.
    View root = inflater.inflate(R.layout.item_top_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPostBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so it can be reported.
    int id;
    // The commented group is searched before the liked group, so if views from both groups are
    // missing, the error names the first commented id that is absent.
    missingId: {
      id = R.id.commented_amount;
      MaterialTextView commentedAmount = ViewBindings.findChildViewById(rootView, id);
      if (commentedAmount == null) {
        break missingId;
      }

      id = R.id.commented_card;
      CardView commentedCard = ViewBindings.findChildViewById(rootView, id);
      if (commentedCard == null) {
        break missingId;
      }

      id = R.id.commented_date;
      MaterialTextView commentedDate = ViewBindings.findChildViewById(rootView, id);
      if (commentedDate == null) {
        break missingId;
      }

      id = R.id.commented_image;
      // findChildViewById returns whatever view carries this id. The type is checked only when the
      // result is assigned, so a view of another class throws ClassCastException here instead of
      // reaching the null check.
      MatchWidthImageView commentedImage = ViewBindings.findChildViewById(rootView, id);
      if (commentedImage == null) {
        break missingId;
      }

      id = R.id.commented_video_icon;
      ImageView commentedVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentedVideoIcon == null) {
        break missingId;
      }

      // The liked group mirrors the commented one under its own ids. No lookup here depends on a
      // view found earlier, so the two groups can be changed independently in the layout.
      id = R.id.liked_amount;
      MaterialTextView likedAmount = ViewBindings.findChildViewById(rootView, id);
      if (likedAmount == null) {
        break missingId;
      }

      id = R.id.liked_card;
      CardView likedCard = ViewBindings.findChildViewById(rootView, id);
      if (likedCard == null) {
        break missingId;
      }

      id = R.id.liked_date;
      MaterialTextView likedDate = ViewBindings.findChildViewById(rootView, id);
      if (likedDate == null) {
        break missingId;
      }

      id = R.id.liked_image;
      MatchWidthImageView likedImage = ViewBindings.findChildViewById(rootView, id);
      if (likedImage == null) {
        break missingId;
      }

      id = R.id.liked_video_icon;
      ImageView likedVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (likedVideoIcon == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Several parameters share a
      // type (three text pairs, two cards, two images), so swapping two of them would still
      // compile but would bind the wrong view.
      return new ItemTopPostBinding((LinearLayout) rootView, commentedAmount, commentedCard,
          commentedDate, commentedImage, commentedVideoIcon, likedAmount, likedCard, likedDate,
          likedImage, likedVideoIcon);
    }
    // The id still holds the last value assigned before the break, which is the child that was not
    // found. For example, a missing liked_date leaves id set to R.id.liked_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
