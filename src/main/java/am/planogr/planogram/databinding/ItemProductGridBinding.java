/*
 * Binds the product grid cell layout: a CardView root holding two indicator images, the product
 * image, and name and price texts. inflate builds the view tree from the layout and hands it to
 * bind, which looks up all five children by id. Only then does it call the private constructor, so
 * every public field is non-null once a binding exists. getRoot returns the CardView root.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.MatchWidthImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemProductGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageFavoriteIndicator;

  @NonNull
  public final ImageView imageMultiIndicator;

  @NonNull
  public final MatchWidthImageView imageProduct;

  @NonNull
  public final MaterialTextView textProductName;

  @NonNull
  public final MaterialTextView textProductPrice;

  private ItemProductGridBinding(@NonNull CardView rootView,
      @NonNull ImageView imageFavoriteIndicator, @NonNull ImageView imageMultiIndicator,
      @NonNull MatchWidthImageView imageProduct, @NonNull MaterialTextView textProductName,
      @NonNull MaterialTextView textProductPrice) {
    this.rootView = rootView;
    this.imageFavoriteIndicator = imageFavoriteIndicator;
    this.imageMultiIndicator = imageMultiIndicator;
    this.imageProduct = imageProduct;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to be resolved against and are
    // dropped, so callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is left to addView below. This way
    // inflate returns the inflated root rather than parent, and bind receives that root.
    View root = inflater.inflate(R.layout.item_product_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Checks run in field order, so if image_product and text_product_price are both absent, id
    // ends as image_product and that name is the one reported.
    missingId: {
      id = R.id.image_favorite_indicator;
      ImageView imageFavoriteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageFavoriteIndicator == null) {
        break missingId;
      }

      id = R.id.image_multi_indicator;
      ImageView imageMultiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIndicator == null) {
        break missingId;
      }

      id = R.id.image_product;
      MatchWidthImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      MaterialTextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      MaterialTextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      return new ItemProductGridBinding((CardView) rootView, imageFavoriteIndicator,
          imageMultiIndicator, imageProduct, textProductName, textProductPrice);
    }
    // id holds the last id tried, which is the missing one; getResourceName turns it into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
