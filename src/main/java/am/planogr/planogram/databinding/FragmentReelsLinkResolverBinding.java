/*
 * Wraps the reels link resolver layout in an object that holds typed references to its views, so
 * callers reach them without repeated lookups. inflate builds the view tree with LayoutInflater
 * and hands its root to bind. bind looks up each required child by id and either constructs the
 * binding or throws, naming the first view it did not find. getRoot returns the CoordinatorLayout
 * at the top of the layout, which is also exposed as coord.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReelsLinkResolverBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialTextView cardTitle;

  @NonNull
  public final CoordinatorLayout coord;

  @NonNull
  public final BottomAppBar footer;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final MaterialButton learnMore;

  @NonNull
  public final TextInputLayout linkEntry;

  @NonNull
  public final MaterialTextView message;

  private FragmentReelsLinkResolverBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialTextView cardTitle,
      @NonNull CoordinatorLayout coord, @NonNull BottomAppBar footer,
      @NonNull MaterialCardView infoCard, @NonNull MaterialButton learnMore,
      @NonNull TextInputLayout linkEntry, @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.cardTitle = cardTitle;
    this.coord = coord;
    this.footer = footer;
    this.infoCard = infoCard;
    this.learnMore = learnMore;
    this.linkEntry = linkEntry;
    this.message = message;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelsLinkResolverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelsLinkResolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the layout's own root instead of the parent,
    // while a given parent still supplies layout params. Attaching is done by hand next, and a
    // true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reels_link_resolver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelsLinkResolverBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing view can be named in the exception.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the view it was looking
    // for, so the code after the block can report it. Full success returns from inside.
    missingId: {
      id = R.id.button_continue;
      // findChildViewById searches the subtrees under rootView's children, so an id on the root
      // itself does not count as a match.
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.card_title;
      MaterialTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root is reused for coord without a lookup, so no id check guards it.
      CoordinatorLayout coord = (CoordinatorLayout) rootView;

      id = R.id.footer;
      BottomAppBar footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.info_card;
      MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.learn_more;
      MaterialButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.link_entry;
      TextInputLayout linkEntry = ViewBindings.findChildViewById(rootView, id);
      if (linkEntry == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new FragmentReelsLinkResolverBinding((CoordinatorLayout) rootView, buttonContinue,
          cardTitle, coord, footer, infoCard, learnMore, linkEntry, message);
    }
    // Reached only after a break. For example, if footer was the first absent view, id is
    // R.id.footer and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
