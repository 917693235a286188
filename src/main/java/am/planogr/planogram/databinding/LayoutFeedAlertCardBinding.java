/*
 * Binds the layout_feed_alert_card layout: a ConstraintLayout root containing a card, a nested
 * content layout, image and text views, a dismiss button and two call-to-action buttons. The
 * inflate overloads pass the inflated root to bind. bind takes the root itself as base, then
 * resolves the other children in a fixed order and reports the first one missing. Because base is
 * the root, the base field and getRoot always return the same object.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutFeedAlertCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same view as rootView. It is exposed as a public field, while rootView is reached
   * only through getRoot.
   */
  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final MaterialCardView card;

  /**
   * A second ConstraintLayout nested inside the root, found by id, and distinct from base.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageButton dismiss;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView newIndicator;

  @NonNull
  public final MaterialButton primaryCta;

  @NonNull
  public final MaterialButton secondaryCta;

  @NonNull
  public final MaterialTextView title;

  private LayoutFeedAlertCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout base, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout content, @NonNull MaterialTextView description,
      @NonNull AppCompatImageButton dismiss, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView newIndicator, @NonNull MaterialButton primaryCta,
      @NonNull MaterialButton secondaryCta, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.base = base;
    this.card = card;
    this.content = content;
    this.description = description;
    this.dismiss = dismiss;
    this.image = image;
    this.newIndicator = newIndicator;
    this.primaryCta = primaryCta;
    this.secondaryCta = secondaryCta;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedAlertCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card's root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedAlertCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build layout params of its type. Attaching is done by the next step,
    // so the returned binding wraps the card root in both cases.
    View root = inflater.inflate(R.layout.layout_feed_alert_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedAlertCardBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so it can be reported.
    int id;
    missingId: {
      // base is taken from the root itself rather than looked up, so no id is checked for it. The
      // cast runs before any lookup, which means a root that is not a ConstraintLayout throws
      // ClassCastException here, ahead of any missing-view error.
      ConstraintLayout base = (ConstraintLayout) rootView;

      // card is the first looked-up child. A layout missing every child reports card_id's resource
      // name, here the one for R.id.card.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // content must be a ConstraintLayout. Another layout class under this id fails on assignment
      // with ClassCastException.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // dismiss must be an AppCompatImageButton, which is stricter than the ImageView or
      // ImageButton used for similar controls in other bindings.
      id = R.id.dismiss;
      AppCompatImageButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // newIndicator is the second AppCompatImageView in this binding. The two are told apart only
      // by id, so swapping the ids in the layout would silently swap the fields.
      id = R.id.new_indicator;
      AppCompatImageView newIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newIndicator == null) {
        break missingId;
      }

      // Both calls to action are MaterialButton. The primary one is looked up first, so it is the
      // one reported if both are missing.
      id = R.id.primary_cta;
      MaterialButton primaryCta = ViewBindings.findChildViewById(rootView, id);
      if (primaryCta == null) {
        break missingId;
      }

      id = R.id.secondary_cta;
      MaterialButton secondaryCta = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCta == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field. It is the same object already
      // stored as base, so this cast cannot fail once the earlier one has passed.
      return new LayoutFeedAlertCardBinding((ConstraintLayout) rootView, base, card, content,
          description, dismiss, image, newIndicator, primaryCta, secondaryCta, title);
    }
    // id holds the value set just before the lookup that broke out. Since base needs no id, a
    // failure here always names one of the nine looked-up children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
