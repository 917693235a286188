/*
 * Gives typed, final references to the views of the dialog_product_preview layout, whose root is a
 * LinearLayout. The two inflate overloads inflate that layout, optionally add it to a parent, and
 * pass the root to bind. bind looks up each required child by ID in a fixed order, then either
 * calls the private constructor with all of them or throws, naming the first ID it could not find.
 * A binding therefore only exists when every listed view was found, so callers need no null checks
 * on its fields.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.viewpagerindicator.CirclePageIndicator;

public final class DialogProductPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to LinearLayout, so binding a view
   * of another type fails with ClassCastException when the binding is constructed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddProduct;

  @NonNull
  public final Button buttonCopyLink;

  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final CirclePageIndicator circleIndicator;

  @NonNull
  public final LinearLayout layoutProductBrand;

  @NonNull
  public final LinearLayout layoutProductCommission;

  @NonNull
  public final LinearLayout layoutProductRetailer;

  @NonNull
  public final LinearLayout layoutProductSku;

  @NonNull
  public final View pagerTouchShield;

  @NonNull
  public final ViewPager productPager;

  @NonNull
  public final ProgressBar progressFavorite;

  @NonNull
  public final ProgressBar progressLoadAffiliate;

  @NonNull
  public final MaterialTextView textProductAdvertiser;

  @NonNull
  public final MaterialTextView textProductBrand;

  @NonNull
  public final MaterialTextView textProductCommission;

  @NonNull
  public final MaterialTextView textProductName;

  @NonNull
  public final MaterialTextView textProductPrice;

  @NonNull
  public final MaterialTextView textProductSku;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup returned
   * non-null; that is what makes the NonNull annotations on the fields hold.
   */
  private DialogProductPreviewBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAddProduct,
      @NonNull Button buttonCopyLink, @NonNull Button buttonDismiss,
      @NonNull CirclePageIndicator circleIndicator, @NonNull LinearLayout layoutProductBrand,
      @NonNull LinearLayout layoutProductCommission, @NonNull LinearLayout layoutProductRetailer,
      @NonNull LinearLayout layoutProductSku, @NonNull View pagerTouchShield,
      @NonNull ViewPager productPager, @NonNull ProgressBar progressFavorite,
      @NonNull ProgressBar progressLoadAffiliate, @NonNull MaterialTextView textProductAdvertiser,
      @NonNull MaterialTextView textProductBrand, @NonNull MaterialTextView textProductCommission,
      @NonNull MaterialTextView textProductName, @NonNull MaterialTextView textProductPrice,
      @NonNull MaterialTextView textProductSku) {
    this.rootView = rootView;
    this.buttonAddProduct = buttonAddProduct;
    this.buttonCopyLink = buttonCopyLink;
    this.buttonDismiss = buttonDismiss;
    this.circleIndicator = circleIndicator;
    this.layoutProductBrand = layoutProductBrand;
    this.layoutProductCommission = layoutProductCommission;
    this.layoutProductRetailer = layoutProductRetailer;
    this.layoutProductSku = layoutProductSku;
    this.pagerTouchShield = pagerTouchShield;
    this.productPager = productPager;
    this.progressFavorite = progressFavorite;
    this.progressLoadAffiliate = progressLoadAffiliate;
    this.textProductAdvertiser = textProductAdvertiser;
    this.textProductBrand = textProductBrand;
    this.textProductCommission = textProductCommission;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
    this.textProductSku = textProductSku;
  }

  /**
   * Hands back the view bind received; for a binding made by inflate this is the newly inflated
   * layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with a null parent the inflater has no container
    // to build layout params for, so the root's layout_ attributes are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return the parent instead
    // of the layout root, and bind would search the wrong view. Passing parent still lets the
    // inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.dialog_product_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument overload
      // avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the ID that
    // failed. Lookups run in declaration order: if both button_copy_link and text_product_sku were
    // absent, the error would name button_copy_link.
    missingId: {
      id = R.id.button_add_product;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and its generic result is cast to the declared type, so a view with this ID but of
      // a different class throws ClassCastException.
      Button buttonAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddProduct == null) {
        break missingId;
      }

      id = R.id.button_copy_link;
      Button buttonCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyLink == null) {
        break missingId;
      }

      id = R.id.button_dismiss;
      Button buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CirclePageIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.layout_product_brand;
      LinearLayout layoutProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductBrand == null) {
        break missingId;
      }

      id = R.id.layout_product_commission;
      LinearLayout layoutProductCommission = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductCommission == null) {
        break missingId;
      }

      id = R.id.layout_product_retailer;
      LinearLayout layoutProductRetailer = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductRetailer == null) {
        break missingId;
      }

      id = R.id.layout_product_sku;
      LinearLayout layoutProductSku = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductSku == null) {
        break missingId;
      }

      id = R.id.pager_touch_shield;
      View pagerTouchShield = ViewBindings.findChildViewById(rootView, id);
      if (pagerTouchShield == null) {
        break missingId;
      }

      id = R.id.product_pager;
      ViewPager productPager = ViewBindings.findChildViewById(rootView, id);
      if (productPager == null) {
        break missingId;
      }

      id = R.id.progress_favorite;
      ProgressBar progressFavorite = ViewBindings.findChildViewById(rootView, id);
      if (progressFavorite == null) {
        break missingId;
      }

      id = R.id.progress_load_affiliate;
      ProgressBar progressLoadAffiliate = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadAffiliate == null) {
        break missingId;
      }

      id = R.id.text_product_advertiser;
      MaterialTextView textProductAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (textProductAdvertiser == null) {
        break missingId;
      }

      id = R.id.text_product_brand;
      MaterialTextView textProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (textProductBrand == null) {
        break missingId;
      }

      id = R.id.text_product_commission;
      MaterialTextView textProductCommission = ViewBindings.findChildViewById(rootView, id);
      if (textProductCommission == null) {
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

      id = R.id.text_product_sku;
      MaterialTextView textProductSku = ViewBindings.findChildViewById(rootView, id);
      if (textProductSku == null) {
        break missingId;
      }

      // Reached only when all eighteen child lookups succeeded; the root cast assumes the layout's
      // top-level element is a LinearLayout.
      return new DialogProductPreviewBinding((LinearLayout) rootView, buttonAddProduct,
          buttonCopyLink, buttonDismiss, circleIndicator, layoutProductBrand,
          layoutProductCommission, layoutProductRetailer, layoutProductSku, pagerTouchShield,
          productPager, progressFavorite, progressLoadAffiliate, textProductAdvertiser,
          textProductBrand, textProductCommission, textProductName, textProductPrice,
          textProductSku);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // is readable; an ID unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time rather than as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
