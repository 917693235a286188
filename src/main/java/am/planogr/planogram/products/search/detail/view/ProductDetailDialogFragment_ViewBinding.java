/*
 * Finds the product detail dialog's views by id under a root view the caller supplies and stores
 * them in the fragment's fields, then sets them all to null on unbind. These views include the
 * image pager and its circle indicator, text fields for name, brand, advertiser, price, commission
 * and SKU, the layouts that wrap some of those texts, three buttons, two progress bars and a view
 * over the pager. There is no superclass binding and no constructor that takes only the fragment,
 * so the caller must pass the inflated root. A second unbind throws.
 */
package am.planogr.planogram.products.search.detail.view;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

public class ProductDetailDialogFragment_ViewBinding implements Unbinder {
  private ProductDetailDialogFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class throws, naming the field in
   * the message.
   */
  public ProductDetailDialogFragment_ViewBinding(ProductDetailDialogFragment target, View source) {
    this.target = target;

    target.productViewPager = Utils.findRequiredViewAsType(source, R.id.product_pager, "field 'productViewPager'", ViewPager.class);
    // The indicator is cast to CirclePageIndicator, so the layout must declare that exact widget
    // or a subclass of it.
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'productNameText'", TextView.class);
    target.productBrandText = Utils.findRequiredViewAsType(source, R.id.text_product_brand, "field 'productBrandText'", TextView.class);
    target.productAdvertiserText = Utils.findRequiredViewAsType(source, R.id.text_product_advertiser, "field 'productAdvertiserText'", TextView.class);
    target.productPriceText = Utils.findRequiredViewAsType(source, R.id.text_product_price, "field 'productPriceText'", TextView.class);
    target.productCommissionText = Utils.findRequiredViewAsType(source, R.id.text_product_commission, "field 'productCommissionText'", TextView.class);
    target.productSkuText = Utils.findRequiredViewAsType(source, R.id.text_product_sku, "field 'productSkuText'", TextView.class);
    // These four wrapper views and the pager shield are fetched without a type check and kept as
    // plain View, so any view class with the id is accepted.
    target.productSkuLayout = Utils.findRequiredView(source, R.id.layout_product_sku, "field 'productSkuLayout'");
    target.productCommissionLayout = Utils.findRequiredView(source, R.id.layout_product_commission, "field 'productCommissionLayout'");
    target.productBrandLayout = Utils.findRequiredView(source, R.id.layout_product_brand, "field 'productBrandLayout'");
    // productAdvertiserLayout is bound to the layout_product_retailer id, not an id named after
    // advertiser; renaming either side means keeping this pair in sync.
    target.productAdvertiserLayout = Utils.findRequiredView(source, R.id.layout_product_retailer, "field 'productAdvertiserLayout'");
    target.dismissButton = Utils.findRequiredViewAsType(source, R.id.button_dismiss, "field 'dismissButton'", Button.class);
    target.copyLinkButton = Utils.findRequiredViewAsType(source, R.id.button_copy_link, "field 'copyLinkButton'", Button.class);
    target.addProductButton = Utils.findRequiredViewAsType(source, R.id.button_add_product, "field 'addProductButton'", Button.class);
    // Two separate progress bars are bound, one under the affiliate id and one under the favorite
    // id.
    target.loadAffiliateProgress = Utils.findRequiredViewAsType(source, R.id.progress_load_affiliate, "field 'loadAffiliateProgress'", ProgressBar.class);
    target.favoriteProgress = Utils.findRequiredViewAsType(source, R.id.progress_favorite, "field 'favoriteProgress'", ProgressBar.class);
    target.pagerTouchShield = Utils.findRequiredView(source, R.id.pager_touch_shield, "field 'pagerTouchShield'");
  }

  @Override
  public void unbind() {
    ProductDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a repeated unbind hits the check above instead
    // of nulling twice.
    this.target = null;

    target.productViewPager = null;
    target.circlePageIndicator = null;
    target.productNameText = null;
    target.productBrandText = null;
    target.productAdvertiserText = null;
    target.productPriceText = null;
    target.productCommissionText = null;
    target.productSkuText = null;
    target.productSkuLayout = null;
    target.productCommissionLayout = null;
    target.productBrandLayout = null;
    target.productAdvertiserLayout = null;
    target.dismissButton = null;
    target.copyLinkButton = null;
    target.addProductButton = null;
    target.loadAffiliateProgress = null;
    target.favoriteProgress = null;
    // With no base binding there is no super.unbind call; unbinding ends here.
    target.pagerTouchShield = null;
  }
}
