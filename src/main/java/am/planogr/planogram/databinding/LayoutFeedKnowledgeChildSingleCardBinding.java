/*
 * Binds R.layout.layout_feed_knowledge_child_single_card. inflate builds the view tree, and bind
 * finds seven child views by ID and exposes them as final fields. The root ConstraintLayout is
 * also published as base, so base and getRoot() return the same object. Lookups run in a fixed
 * order, and the first missing view stops binding with an exception naming its ID, so callers
 * never receive a partly filled binding.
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

public final class LayoutFeedKnowledgeChildSingleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root, set by a cast in bind; there is no separate R.id.base lookup.
   */
  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView premium;

  @NonNull
  public final MaterialButton primaryCta;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private: bind is the only caller and passes each view after its null check.
   */
  private LayoutFeedKnowledgeChildSingleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout base, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout content, @NonNull MaterialTextView description,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView premium,
      @NonNull MaterialButton primaryCta, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.base = base;
    this.card = card;
    this.content = content;
    this.description = description;
    this.image = image;
    this.premium = premium;
    this.primaryCta = primaryCta;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedKnowledgeChildSingleCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedKnowledgeChildSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater take LayoutParams from it,
    // while attaching is left to the addView call. attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.layout_feed_knowledge_child_single_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedKnowledgeChildSingleCardBinding bind(@NonNull View rootView) {
    // Cast first, so a root of another type fails with ClassCastException before any lookup.
    ConstraintLayout base = (ConstraintLayout) rootView;

    // id tracks the lookup in progress, so breaking out of the labeled block leaves it pointing at
    // the missing view.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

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

      id = R.id.premium;
      AppCompatImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.primary_cta;
      MaterialButton primaryCta = ViewBindings.findChildViewById(rootView, id);
      if (primaryCta == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutFeedKnowledgeChildSingleCardBinding((ConstraintLayout) rootView, base, card,
          content, description, image, premium, primaryCta, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
