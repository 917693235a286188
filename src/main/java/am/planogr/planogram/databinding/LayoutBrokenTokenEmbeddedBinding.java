/*
 * Binds the layout_broken_token_embedded layout, a ConstraintLayout root holding an indicator
 * image, a call-to-action button, a description and a title. The inflate overloads create the tree
 * and pass it to bind. bind resolves the four children in order, stops at the first one missing,
 * and only then casts the root.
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
import com.google.android.material.textview.MaterialTextView;

public final class LayoutBrokenTokenEmbeddedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView brokenLinkIndicator;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialTextView title;

  private LayoutBrokenTokenEmbeddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView brokenLinkIndicator, @NonNull MaterialButton cta,
      @NonNull MaterialTextView description, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.brokenLinkIndicator = brokenLinkIndicator;
    this.cta = cta;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrokenTokenEmbeddedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrokenTokenEmbeddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides the root's layout params. attachToParent only decides whether the next
    // line adds the root, so the returned binding always wraps the inflated ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_broken_token_embedded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrokenTokenEmbeddedBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.broken_link_indicator;
      // The view is assigned as AppCompatImageView, so a plain ImageView under this id throws
      // ClassCastException on assignment rather than being treated as missing.
      AppCompatImageView brokenLinkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (brokenLinkIndicator == null) {
        break missingId;
      }

      // cta is checked after the indicator and before the texts. Lookups run strictly in this
      // order, so only the first gap is ever reported.
      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // title is checked last, so a layout missing only its title passes three lookups before
      // failing here.
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is the final check. A root of another class passes all four lookups and then
      // fails with ClassCastException.
      return new LayoutBrokenTokenEmbeddedBinding((ConstraintLayout) rootView,
          brokenLinkIndicator, cta, description, title);
    }
    // The id is the one assigned just before the failing lookup, so the message names exactly the
    // first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
