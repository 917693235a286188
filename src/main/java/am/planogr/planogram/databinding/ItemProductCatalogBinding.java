/*
 * Binds the item_product_catalog layout, a LinearLayout root with a single required catalog text
 * view. With only one child to find, bind skips the labelled block and throws directly when the
 * lookup returns null.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemProductCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textCatalog;

  private ItemProductCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textCatalog) {
    this.rootView = rootView;
    this.textCatalog = textCatalog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView; inflation itself never
    // attaches.
    View root = inflater.inflate(R.layout.item_product_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCatalogBinding bind(@NonNull View rootView) {
    int id = R.id.text_catalog;
    MaterialTextView textCatalog = ViewBindings.findChildViewById(rootView, id);
    if (textCatalog == null) {
      // The message is "Missing required view with ID: " followed by the package:id/text_catalog
      // resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires a LinearLayout root.
    return new ItemProductCatalogBinding((LinearLayout) rootView, textCatalog);
  }
}
