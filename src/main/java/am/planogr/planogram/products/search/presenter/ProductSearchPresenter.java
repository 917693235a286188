package am.planogr.planogram.products.search.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.Product;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductFilter;
import am.planogr.corelib.model.ProductTaggingCatalog;
import am.planogr.corelib.model.ProductTaggingProduct;
import am.planogr.planogram.R;
import am.planogr.planogram.products.search.ProductSearchMvp;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Lists the products of a Sellit category, paged and filtered, or of an Instagram Shopping
 * catalog, which comes in one list and has no filter. A tapped product, or one added from its
 * detail dialog, is the screen's result.
 */
public class ProductSearchPresenter implements ProductSearchMvp.Presenter {

    private static final int ID_ERROR_LOAD_PRODUCTS = 0;

    private ProductSearchMvp.View view;
    private ProductSearchMvp.Interactor interactor;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private final ProductCategory category;
    private final ProductTaggingCatalog catalog;
    private final List<Product> products = new ArrayList<>();
    private ProductFilter allFilters = new ProductFilter();
    private ProductFilter filter = new ProductFilter();
    private String searchTerm = "";
    private int page = 1;

    public ProductSearchPresenter(ProductSearchMvp.View view,
                                  ProductSearchMvp.Interactor interactor,
                                  ProductCategory category,
                                  ProductTaggingCatalog catalog) {
        this.view = view;
        this.interactor = interactor;
        this.category = category;
        this.catalog = catalog;
    }

    @Override
    public void onViewAdded() {
        view.setTitle(catalog != null ? catalog.getName() : category.getName());
        view.showFilter(catalog == null);
        view.setFilterColor(R.color.colorGray);
        view.setProducts(products);
        loadProducts(1);
    }

    @Override
    public void onViewRemoved() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onSearchedEntered(String searchTerm) {
        this.searchTerm = searchTerm.trim();
        loadProducts(1);
    }

    @Override
    public void onSearchCleared() {
        if (!searchTerm.isEmpty()) {
            searchTerm = "";
            loadProducts(1);
        }
    }

    @Override
    public void onFilterClicked() {
        view.goToFilter(allFilters, filter, searchTerm);
    }

    @Override
    public void onFilterResult(ProductFilter productFilter) {
        filter = productFilter;
        view.setFilterColor(filter.isEmpty() ? R.color.colorGray : R.color.primary_interactive);
        loadProducts(1);
    }

    @Override
    public void onPullToRefresh() {
        loadProducts(1);
    }

    @Override
    public void onEndOfListReached() {
        view.setLoadMore(false);
        loadProducts(page + 1);
    }

    @Override
    public void onProductClicked(Product product) {
        view.setResult(product);
        view.close();
    }

    @Override
    public void onProductLongClicked(Product product) {
        view.showProductDetailDialog(product);
    }

    @Override
    public void onProductFavoriteStateChanged(Product product, boolean isFavorite) {
        int position = products.indexOf(product);
        if (position >= 0) {
            products.get(position).setFavorited(isFavorite);
            view.notifyProductChanged(position);
        }
    }

    private void loadProducts(int pageToLoad) {
        view.showProgress(R.string.loading);
        if (catalog != null) {
            // A catalog's products come in one list, so there is no next page.
            int accountId = Integer.parseInt(AccountManager.getInstance().getInstagramUser().getId());
            compositeSubscription.add(interactor.getProductTaggingProducts(accountId, catalog.getId(), searchTerm, false)
                    .subscribe(result -> {
                        List<Product> items = new ArrayList<>();
                        if (result != null) {
                            for (ProductTaggingProduct taggingProduct : result) {
                                Product product = new Product();
                                product.setId(taggingProduct.getProductId());
                                product.setExternalId(taggingProduct.getProductId());
                                product.setName(taggingProduct.getProductName());
                                product.setThumbnailUrl(taggingProduct.getImageUrl());
                                items.add(product);
                            }
                        }
                        showProducts(items, true);
                    }, this::showLoadError));
            return;
        }
        compositeSubscription.add(interactor.getProducts(category, filter, searchTerm, pageToLoad)
                .subscribe(productSet -> {
                    page = pageToLoad;
                    if (productSet.getProductFilter() != null) {
                        allFilters = productSet.getProductFilter();
                    }
                    showProducts(productSet.getItems(), pageToLoad == 1);
                    view.setLoadMore(pageToLoad < productSet.getPages());
                }, this::showLoadError));
    }

    private void showProducts(List<Product> items, boolean replace) {
        view.hideProgress();
        if (replace) {
            products.clear();
        }
        products.addAll(items);
        view.notifyProductListChanged();
        view.showEmptyState(products.isEmpty());
    }

    private void showLoadError(Throwable throwable) {
        view.hideProgress();
        view.showError(ID_ERROR_LOAD_PRODUCTS, R.string.error);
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
}
