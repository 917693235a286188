/*
 * Binds the product list row layout, a RelativeLayout holding a delete button, a product image and
 * four text views for tag, description, name and price. Callers either inflate it or pass an
 * existing row to bind. bind fetches the six children by id in a fixed order and throws on the
 * first absent one, so the private constructor only ever gets a complete set. The public final
 * fields are how callers reach those views afterwards.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemProductListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageButton, so the view with id button_delete must be an ImageButton or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final MaterialTextView productTag;

  @NonNull
  public final MaterialTextView textProductDescription;

  @NonNull
  public final MaterialTextView textProductName;

  @NonNull
  public final MaterialTextView textProductPrice;

  private ItemProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonDelete, @NonNull ImageView imageProduct,
      @NonNull MaterialTextView productTag, @NonNull MaterialTextView textProductDescription,
      @NonNull MaterialTextView textProductName, @NonNull MaterialTextView textProductPrice) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.imageProduct = imageProduct;
    this.productTag = productTag;
    this.textProductDescription = textProductDescription;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_list, parent, false);
    // When attachToParent is true, a null parent fails on this call, so that combination requires
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // A missing button_delete stops the chain at once: none of the five later lookups run, and
      // the message names button_delete even if other views are also absent.
      id = R.id.button_delete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.product_tag;
      MaterialTextView productTag = ViewBindings.findChildViewById(rootView, id);
      if (productTag == null) {
        break missingId;
      }

      id = R.id.text_product_description;
      MaterialTextView textProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (textProductDescription == null) {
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

      // Reached only after all six lookups succeed; the cast means bind expects a RelativeLayout
      // root and throws ClassCastException for any other view.
      return new ItemProductListBinding((RelativeLayout) rootView, buttonDelete, imageProduct,
          productTag, textProductDescription, textProductName, textProductPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
