/*
 * Holds the views of the caption edit card: the card itself, an overlay layout, an EditText, and a
 * block of remaining counts made of character, hashtag and mention values with their labels. bind
 * looks the ten child views up by ID in field order and stops at the first one absent, throwing
 * with that ID's name. The card needs no lookup because it is the root. inflate creates the layout
 * without attaching it and then binds it.
 */
package com.talsalio.android.schedule.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.schedule.details.R;

public final class LayoutCaptionEditBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, exposed under its layout ID name.
   */
  @NonNull
  public final MaterialCardView captionCard;

  @NonNull
  public final RelativeLayout captionEditOverlay;

  @NonNull
  public final EditText inputScheduleCaptionOverlay;

  @NonNull
  public final RelativeLayout layoutRemainingCounts;

  @NonNull
  public final MaterialTextView textCharacterCount;

  @NonNull
  public final MaterialTextView textCharacterCountLabel;

  @NonNull
  public final MaterialTextView textHashtagCount;

  @NonNull
  public final MaterialTextView textHashtagCountLabel;

  @NonNull
  public final MaterialTextView textLabelRemaining;

  @NonNull
  public final MaterialTextView textMentionCount;

  @NonNull
  public final MaterialTextView textMentionCountLabel;

  /**
   * Private: instances come only from bind, which supplies every view non-null.
   */
  private LayoutCaptionEditBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView captionCard, @NonNull RelativeLayout captionEditOverlay,
      @NonNull EditText inputScheduleCaptionOverlay, @NonNull RelativeLayout layoutRemainingCounts,
      @NonNull MaterialTextView textCharacterCount,
      @NonNull MaterialTextView textCharacterCountLabel,
      @NonNull MaterialTextView textHashtagCount,
      @NonNull MaterialTextView textHashtagCountLabel,
      @NonNull MaterialTextView textLabelRemaining,
      @NonNull MaterialTextView textMentionCount,
      @NonNull MaterialTextView textMentionCountLabel) {
    this.rootView = rootView;
    this.captionCard = captionCard;
    this.captionEditOverlay = captionEditOverlay;
    this.inputScheduleCaptionOverlay = inputScheduleCaptionOverlay;
    this.layoutRemainingCounts = layoutRemainingCounts;
    this.textCharacterCount = textCharacterCount;
    this.textCharacterCountLabel = textCharacterCountLabel;
    this.textHashtagCount = textHashtagCount;
    this.textHashtagCountLabel = textHashtagCountLabel;
    this.textLabelRemaining = textLabelRemaining;
    this.textMentionCount = textMentionCount;
    this.textMentionCountLabel = textMentionCountLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaptionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaptionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only lends layout params. When attachToParent is
    // true the root is added afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_caption_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaptionEditBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out of this labeled block leaves it set to
    // the missing view's ID.
    missingId: {
      // Cast, not looked up: the root of this layout must itself be a MaterialCardView or this
      // throws ClassCastException.
      MaterialCardView captionCard = (MaterialCardView) rootView;

      id = R.id.caption_edit_overlay;
      RelativeLayout captionEditOverlay = ViewBindings.findChildViewById(rootView, id);
      if (captionEditOverlay == null) {
        break missingId;
      }

      // R.id constants are per name across a module's layouts, so this ID and the count IDs below
      // are the same values LayoutCaptionEditFullBinding looks up.
      id = R.id.input_schedule_caption_overlay;
      EditText inputScheduleCaptionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (inputScheduleCaptionOverlay == null) {
        break missingId;
      }

      id = R.id.layout_remaining_counts;
      RelativeLayout layoutRemainingCounts = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemainingCounts == null) {
        break missingId;
      }

      // Lookups follow field name order, so textLabelRemaining falls between the hashtag and
      // mention pairs.
      id = R.id.text_character_count;
      MaterialTextView textCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (textCharacterCount == null) {
        break missingId;
      }

      id = R.id.text_character_count_label;
      MaterialTextView textCharacterCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCharacterCountLabel == null) {
        break missingId;
      }

      id = R.id.text_hashtag_count;
      MaterialTextView textHashtagCount = ViewBindings.findChildViewById(rootView, id);
      if (textHashtagCount == null) {
        break missingId;
      }

      id = R.id.text_hashtag_count_label;
      MaterialTextView textHashtagCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textHashtagCountLabel == null) {
        break missingId;
      }

      id = R.id.text_label_remaining;
      MaterialTextView textLabelRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textLabelRemaining == null) {
        break missingId;
      }

      id = R.id.text_mention_count;
      MaterialTextView textMentionCount = ViewBindings.findChildViewById(rootView, id);
      if (textMentionCount == null) {
        break missingId;
      }

      id = R.id.text_mention_count_label;
      MaterialTextView textMentionCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMentionCountLabel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as captionCard.
      return new LayoutCaptionEditBinding((MaterialCardView) rootView, captionCard,
          captionEditOverlay, inputScheduleCaptionOverlay, layoutRemainingCounts,
          textCharacterCount, textCharacterCountLabel, textHashtagCount, textHashtagCountLabel,
          textLabelRemaining, textMentionCount, textMentionCountLabel);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the ID.
    // For example, a missing character count view gives a message ending in
    // id/text_character_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
