/*
 * Drives the detail screen for one selected product, which is either single or multi. For a multi
 * product, the nested variants are fetched and shown as pages. baseProduct is the selection.
 * fullProduct is null until the variants load for a multi product, and is baseProduct itself for a
 * single one. Handlers index into fullProduct's nested list with the page index the view reports.
 * Requests go through the interactor into one CompositeSubscription that is cleared when the view
 * is removed. While a request runs, setInteractionEnabled locks dismiss, copy-link and add.
 * Results leave through setDismissResult or setAddResult, each followed by close.
 */
package am.planogr.planogram.products.search.detail.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.Product;
import am.planogr.planogram.R;
import am.planogr.planogram.products.search.detail.ProductDetailMvp;
import am.planogr.planogram.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import rx.subscriptions.CompositeSubscription;

public class ProductDetailPresenter implements ProductDetailMvp.Presenter {

    /**
     * These ids are passed to showError so the two failure dialogs can be told apart.
     */
    private static final int ID_ERROR_FAVORITE = 0;
    private static final int ID_ERROR_UNFAVORITE = 1;

    private ProductDetailMvp.View view;
    private ProductDetailMvp.Interactor interactor;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private Product baseProduct;
    private Product fullProduct;
    /**
     * Products the caller has already chosen. The Add control is disabled whenever the current
     * product is contained here, by equals.
     */
    private ArrayList<Product> alreadySelectedProducts;


    public ProductDetailPresenter(ProductDetailMvp.View view,
                                  ProductDetailMvp.Interactor interactor,
                                  Product selectedProduct,
                                  ArrayList<Product> alreadySelectedProducts) {
        this.view = view;
        this.interactor = interactor;
        this.baseProduct = selectedProduct;
        this.alreadySelectedProducts = alreadySelectedProducts;
    }

    @Override
    public void onViewAdded() {
        setBaseProductInformation();
        view.showBrand(!AppUtils.isEmpty(baseProduct.getBrand()));
        view.showAdvertiser(!AppUtils.isEmpty(baseProduct.getAdvertiser()));
        // Influencers see the commission and everyone else sees the SKU, so exactly one of the two
        // rows is visible.
        final boolean isInfluencer = AccountManager.getInstance().getInstagramUser().getPlan().isInfluencer();
        view.showCommission(isInfluencer);
        view.showSku(!isInfluencer);

        // Only multi products need a request. A single product becomes fullProduct at once, so
        // later handlers can read fullProduct without a null check.
        if (baseProduct.isMulti()) {
            loadAffiliateProductInformation();
        } else {
            fullProduct = baseProduct;
            view.showPageIndicator(false);
            // For non-multi products we simply show the base product in the page adapter
            view.setProducts(Collections.singletonList(fullProduct), AccountManager.getInstance().getInstagramUser().getPlan().isInfluencer());
        }
    }

    @Override
    public void onViewRemoved() {
        // clear unsubscribes pending requests so no callback reaches a removed view, while the
        // composite stays usable for later adds.
        compositeSubscription.clear();
    }

    @Override
    public void onErrorOkSelected(int id) {
    }

    @Override
    public void onMessagePositiveSelected(int id) {
    }

    @Override
    public void onMessageNegativeSelected(int id) {
    }

    @Override
    public void onDismissClicked() {
        final boolean isFavorites;

        if (baseProduct.isMulti()) {
            // If the base product is multi, then check the favorites in fullProduct
            // Until the nested products are loaded, nothing can have changed, so the base state is returned
            boolean isFavoritesTmp = fullProduct == null && baseProduct.isFavorited();
            if (fullProduct != null) for (Product product : fullProduct.getNestedProducts()) {
                if (product.isFavorited()) {
                    isFavoritesTmp = true;
                    break;
                }
            }
            isFavorites = isFavoritesTmp;

        } else {
            // For non-multi products the fullProduct is the base product
            isFavorites = fullProduct.isFavorited();
        }

        // Return the favorite state to the calling view
        view.setDismissResult(baseProduct, isFavorites);
        view.close();
    }

    @Override
    public void onCopyLinkClicked(int productIndex) {
        // If not multi switch the product to the base in order to always use product.getExternalId() in the requests
        final Product product = !baseProduct.isMulti() ? baseProduct : fullProduct.getNestedProducts().get(productIndex);

        // The progress indicator and locked controls are undone in both the success and error
        // callbacks, so either outcome restores interaction.
        view.showLoadAffiliateProgress(true);
        setInteractionEnabled(false);
        compositeSubscription.add(interactor.getProductLink(product.getExternalId())
                .subscribe(link -> {
                    view.showLoadAffiliateProgress(false);
                    view.copyLinkToClipboard(link);
                    setInteractionEnabled(true);
                    view.showAlert(R.string.product_detail_copy_link_message);
                }, error -> {
                    view.showLoadAffiliateProgress(false);
                    setInteractionEnabled(true);
                    view.showAlert(R.string.product_detail_copy_link_error);
                }));
    }

    @Override
    public void onAddProductClicked(int productIndex) {
        final Product product;
        if (!baseProduct.isMulti()) {
            product = baseProduct;

        } else {
            // copy the id, texts and prices/currencies from the base to the selected nested product that is returned
            product = fullProduct.getNestedProducts().get(productIndex);

            // The nested variant is changed in place, so the same object in fullProduct's list
            // keeps the base id, texts and prices after being returned.
            product.setId(baseProduct.getId());
            product.setName(baseProduct.getName());
            product.setDescription(baseProduct.getDescription());
            product.setPrice(baseProduct.getPrice());
            product.setCommission(baseProduct.getCommission());
            product.setBrand(baseProduct.getBrand());
            product.setAdvertiser(baseProduct.getAdvertiser());
            product.setCurrency(baseProduct.getCurrency());
        }
        view.setAddResult(product);
        view.close();
    }

    @Override
    public void onFavoriteClicked(int productIndex, boolean favorited) {
        String externalId;
        if (!baseProduct.isMulti()) {
            // The flag is set locally and the pages are redrawn before the request is sent, so the
            // checkbox change shows immediately.
            baseProduct.setFavorited(favorited);
            externalId = baseProduct.getExternalId();

        } else {
            fullProduct.getNestedProducts().get(productIndex).setFavorited(favorited);
            externalId = fullProduct.getNestedProducts().get(productIndex).getExternalId();
        }
        view.notifyProductsChanged();

        view.showFavoriteProgress(true);
        setInteractionEnabled(false);
        if (favorited) {
            // The request always sends baseProduct. For a multi product, only externalId tells the
            // chosen variant apart.
            compositeSubscription.add(interactor.favoriteProduct(baseProduct, externalId)
                    .doOnCompleted(() -> {
                        view.showFavoriteProgress(false);
                    })
                    .doOnError((error) -> view.showFavoriteProgress(false))
                    .subscribe((response) -> {
                        setInteractionEnabled(true);
                        // The response id is copied onto baseProduct, so later add results and
                        // scroll checks use it.
                        baseProduct.setId(response.getId());
                        // This must follow setInteractionEnabled(true), which enables Add
                        // unconditionally; otherwise an already-chosen product would become
                        // addable again.
                        view.setAddProductEnabled(!alreadySelectedProducts.contains(response));
                    }, error -> {
                        view.showError(ID_ERROR_FAVORITE, R.string.products_error_favorite);
                        setInteractionEnabled(true);
                        // There is no response here, so the local product that was toggled is
                        // checked instead.
                        Product product = baseProduct.isMulti() ? fullProduct.getNestedProducts().get(productIndex) : baseProduct;
                        view.setAddProductEnabled(!alreadySelectedProducts.contains(product));
                    }));

        } else {
            compositeSubscription.add(interactor.unFavoriteProduct(baseProduct, externalId)
                    .doOnCompleted(() -> {
                        view.showFavoriteProgress(false);
                    })
                    .doOnError(error -> view.showFavoriteProgress(false))
                    .subscribe((response) -> {
                        baseProduct.setId(response.getId());
                        setInteractionEnabled(true);
                        // As in the favorite branch, this comes after setInteractionEnabled(true)
                        // so that it overrides the blanket enable.
                        view.setAddProductEnabled(!alreadySelectedProducts.contains(response));
                    }, error -> {
                        view.showError(ID_ERROR_UNFAVORITE, R.string.products_error_un_favorite);
                        setInteractionEnabled(true);
                        Product product = baseProduct.isMulti() ? fullProduct.getNestedProducts().get(productIndex) : baseProduct;
                        view.setAddProductEnabled(!alreadySelectedProducts.contains(product));
                    }));
        }
    }

    @Override
    public void onProductScrolledTo(int productIndex) {
        // A single product has only one page, so scrolling changes nothing.
        if (!baseProduct.isMulti()) {
            return;
        }

        final Product focusedProduct = fullProduct.getNestedProducts().get(productIndex);
        // The focused variant gets the base id before the contains check, the same id
        // onAddProductClicked would give it.
        focusedProduct.setId(baseProduct.getId());
        if (alreadySelectedProducts.contains(focusedProduct)) {
            view.setAddProductEnabled(false);
        } else {
            view.setAddProductEnabled(true);
        }
    }

    private void setBaseProductInformation() {
        view.setProductName(baseProduct.getName());
        view.setProductPrice(baseProduct.getDisplayPrice());
        view.setProductCommission(baseProduct.getDisplayCommission());
        view.setProductSku(baseProduct.getSku());
        view.setProductBrand(baseProduct.getBrand());
        view.setProductAdvertiser(baseProduct.getAdvertiser());
    }

    private void loadAffiliateProductInformation() {
        view.showLoadAffiliateProgress(true);
        // Add is locked before the variants arrive, since onAddProductClicked reads fullProduct's
        // nested list.
        view.setAddProductEnabled(false);
        // Affiliate products are fetched by their affiliate product id through the affiliate
        // endpoint; others are fetched by their plain id.
        compositeSubscription.add(interactor.getProduct(baseProduct.isAffiliate() ? baseProduct.getAffiliateProductId() : baseProduct.getId(), baseProduct.isAffiliate())
                .doOnCompleted(() -> view.showLoadAffiliateProgress(false))
                .doOnError(error -> view.showLoadAffiliateProgress(false))
                .subscribe((product) -> {
                    // fullProduct is assigned only on success; after an error it stays null.
                    fullProduct = product;
                    view.setProducts(product.getNestedProducts(), AccountManager.getInstance().getInstagramUser().getPlan().isInfluencer());
                }, error -> {
                    // No nested products were loaded, so only dismiss stays usable
                    view.setCopyLinkEnabled(false);
                }));
    }

    private void setInteractionEnabled(boolean enabled) {
        view.setDismissEnabled(enabled);
        view.setCopyLinkEnabled(enabled);
        view.setAddProductEnabled(enabled);
        // The touch shield is shown exactly while the three controls are disabled.
        view.showTouchShield(!enabled);
    }
}
