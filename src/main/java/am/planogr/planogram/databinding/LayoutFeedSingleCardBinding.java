/*
 * Binds R.layout.layout_feed_single_card, which has a MaterialCardView root and six required
 * children: content, image, description, title and the primaryCta and secondaryCta buttons.
 * inflate creates the view tree and always passes it through bind. bind looks the children up in a
 * fixed order and throws on the first one it cannot find, naming its ID. The root is reachable
 * both through getRoot() and through the card field, which hold the same object.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutFeedSingleCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Filled from the root by a cast in bind, not by an ID lookup, so it equals getRoot().
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton primaryCta;

  @NonNull
  public final MaterialButton secondaryCta;

  @NonNull
  public final MaterialTextView title;

  private LayoutFeedSingleCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout content,
      @NonNull MaterialTextView description, @NonNull AppCompatImageView image,
      @NonNull MaterialButton primaryCta, @NonNull MaterialButton secondaryCta,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.description = description;
    this.image = image;
    this.primaryCta = primaryCta;
    this.secondaryCta = secondaryCta;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever the flag says: parent only shapes LayoutParams, and the flag
    // then triggers addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_single_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedSingleCardBinding bind(@NonNull View rootView) {
    // Fails with ClassCastException if the root is not a MaterialCardView.
    MaterialCardView card = (MaterialCardView) rootView;

    // On a failed lookup, id keeps that view's ID for the error message, e.g. R.id.secondary_cta
    // when every view up to primaryCta was found.
    int id;
    missingId: {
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

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      return new LayoutFeedSingleCardBinding((MaterialCardView) rootView, card, content, description,
          image, primaryCta, secondaryCta, title);
    }
    // getResourceName converts the numeric ID to its package:type/entry form, and the absence is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
