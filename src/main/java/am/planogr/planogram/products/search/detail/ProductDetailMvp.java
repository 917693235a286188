/*
 * Defines the contract for a product detail screen split into three roles. The Interactor returns
 * Rx observables for loading a product, favoriting or unfavoriting it, and fetching a link for it.
 * The View is driven through text setters, show and enable toggles, progress indicators and result
 * callbacks. The Presenter receives dismiss, copy-link, add, favorite and page-scroll events,
 * identified by product index, turns them into Interactor calls and pushes the outcomes back into
 * the View.
 */
package am.planogr.planogram.products.search.detail;

import am.planogr.corelib.model.Product;
import am.planogr.planogram.BaseMvp;

import java.util.List;

import rx.Observable;

public interface ProductDetailMvp {

    interface Interactor {

        Observable<Product> getProduct(String productId, boolean isAffiliate);

        Observable<Product> favoriteProduct(Product product, String externalId);

        Observable<Product> unFavoriteProduct(Product product, String externalId);

        Observable<String> getProductLink(String externalId);
    }

    interface View extends BaseMvp.BaseView {

        /**
         * The presenter passes the plan's influencer flag alongside the page list, for both single
         * products and loaded nested variants.
         */
        void setProducts(List<Product> products, boolean isInfluencer);

        void notifyProductsChanged();

        void setProductName(String name);

        void setProductPrice(String price);

        void setProductCommission(String commission);

        void setProductSku(String sku);

        void setProductBrand(String brand);

        void setProductAdvertiser(String advertiser);

        void showBrand(boolean show);

        void showAdvertiser(boolean show);

        void showCommission(boolean show);

        void showSku(boolean show);

        void showLoadAffiliateProgress(boolean show);

        void showFavoriteProgress(boolean show);

        void showPageIndicator(boolean show);

        void setDismissEnabled(boolean enabled);

        void setAddProductEnabled(boolean enabled);

        void setCopyLinkEnabled(boolean enabled);

        void showTouchShield(boolean show);

        void copyLinkToClipboard(String link);

        /**
         * The presenter computes wasFavorite from the nested variants once they are loaded,
         * otherwise from the selected product itself.
         */
        void setDismissResult(Product product, boolean wasFavorite);

        void setAddResult(Product product);

        void showAlert(int messageId);

        void close();
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {

        void onDismissClicked();

        void onCopyLinkClicked(int productIndex);

        void onAddProductClicked(int productIndex);

        void onFavoriteClicked(int productIndex, boolean favorited);

        void onProductScrolledTo(int productIndex);
    }
}
