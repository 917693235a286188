/*
 * Binds the item_nested_product layout: a FrameLayout root with a favourite CheckBox and a product
 * image, both required. inflate creates the root without attaching it, adds it to the parent only
 * when asked, and passes it to bind. bind resolves both children or throws an exception naming the
 * missing one.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNestedProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed CheckBox, so the layout's checkbox_favorite view must be a CheckBox or one of its
   * subclasses.
   */
  @NonNull
  public final CheckBox checkboxFavorite;

  @NonNull
  public final ImageView imageProduct;

  private ItemNestedProductBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkboxFavorite, @NonNull ImageView imageProduct) {
    this.rootView = rootView;
    this.checkboxFavorite = checkboxFavorite;
    this.imageProduct = imageProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below runs only for attachToParent true and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_nested_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // checkbox_favorite is searched first. If it is missing, image_product is not looked up and
    // the message names checkbox_favorite.
    missingId: {
      id = R.id.checkbox_favorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass.
      return new ItemNestedProductBinding((FrameLayout) rootView, checkboxFavorite, imageProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
