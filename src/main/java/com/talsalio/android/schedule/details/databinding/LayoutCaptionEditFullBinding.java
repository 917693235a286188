/*
 * Holds the views of the full caption edit card: the card root, a contents layout, a title, the
 * caption EditText, and the remaining counts block with character, hashtag and mention values and
 * labels. bind takes the card from the root by a cast and finds the other eleven views by ID in
 * field order, throwing with the resource name of the first one missing. inflate creates the
 * layout detached, adds it to the parent if asked, then binds it.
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

public final class LayoutCaptionEditFullBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout captionContents;

  @NonNull
  public final MaterialTextView captionTitle;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final MaterialCardView card;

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
   * Private: only bind builds instances, and it passes every view non-null.
   */
  private LayoutCaptionEditFullBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout captionContents, @NonNull MaterialTextView captionTitle,
      @NonNull MaterialCardView card, @NonNull EditText inputScheduleCaptionOverlay,
      @NonNull RelativeLayout layoutRemainingCounts, @NonNull MaterialTextView textCharacterCount,
      @NonNull MaterialTextView textCharacterCountLabel,
      @NonNull MaterialTextView textHashtagCount,
      @NonNull MaterialTextView textHashtagCountLabel,
      @NonNull MaterialTextView textLabelRemaining,
      @NonNull MaterialTextView textMentionCount,
      @NonNull MaterialTextView textMentionCountLabel) {
    this.rootView = rootView;
    this.captionContents = captionContents;
    this.captionTitle = captionTitle;
    this.card = card;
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
  public static LayoutCaptionEditFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaptionEditFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params. attachToParent true
    // then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_caption_edit_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaptionEditFullBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id naming the view
    // that was absent.
    missingId: {
      id = R.id.caption_contents;
      RelativeLayout captionContents = ViewBindings.findChildViewById(rootView, id);
      if (captionContents == null) {
        break missingId;
      }

      id = R.id.caption_title;
      MaterialTextView captionTitle = ViewBindings.findChildViewById(rootView, id);
      if (captionTitle == null) {
        break missingId;
      }

      // Placed in field order between the lookups. It needs no null check because it is the root,
      // but the cast throws ClassCastException if the root is another type.
      MaterialCardView card = (MaterialCardView) rootView;

      // This ID and the count IDs below are the same R.id constants LayoutCaptionEditBinding looks
      // up, since R.id values are per name. This layout has no caption_edit_overlay but adds
      // caption_contents and caption_title.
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

      // Field name order puts textLabelRemaining between the hashtag and mention pairs.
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

      // rootView appears twice, as the root and as card.
      return new LayoutCaptionEditFullBinding((MaterialCardView) rootView, captionContents,
          captionTitle, card, inputScheduleCaptionOverlay, layoutRemainingCounts,
          textCharacterCount, textCharacterCountLabel, textHashtagCount, textHashtagCountLabel,
          textLabelRemaining, textMentionCount, textMentionCountLabel);
    }
    // Reached only by a break; getResourceName returns the package:type/name form of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
