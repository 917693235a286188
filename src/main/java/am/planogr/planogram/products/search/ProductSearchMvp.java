/*
 * Defines the MVP contract for product search. The View shows a paged product list with a filter
 * entry point and an empty state. The Presenter receives search, filter, refresh, paging and
 * product events. The Interactor supplies product pages and tagging products as rx Observables.
 * goToFilter and onFilterResult form a round trip: the view opens filtering with all filters, the
 * current filter and the search term, and the chosen filter comes back through onFilterResult.
 */
package am.planogr.planogram.products.search;

import am.planogr.corelib.model.Product;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductFilter;
import am.planogr.corelib.model.ProductSet;
import am.planogr.corelib.model.ProductTaggingProduct;
import am.planogr.planogram.BaseMvp;

import java.util.List;

import rx.Observable;

public interface ProductSearchMvp {

    interface Presenter extends BaseMvp.LifeCyclePresenter {
        void onSearchedEntered(String searchTerm);

        void onSearchCleared();

        void onFilterClicked();

        void onFilterResult(ProductFilter productFilter);

        void onPullToRefresh();

        void onEndOfListReached();

        void onProductClicked(Product product);

        void onProductLongClicked(Product product);

        void onProductFavoriteStateChanged(Product product, boolean isFavorite);
    }

    interface View extends BaseMvp.BaseView {
        void setTitle(String title);

        void showEmptyState(boolean show);

        void showFilter(boolean show);

        void setFilterColor(int color);

        void setLoadMore(boolean loadMore);

        void setProducts(List<Product> products);

        void notifyProductListChanged();

        void notifyProductChanged(int position);

        void showProductDetailDialog(Product product);

        void goToFilter(ProductFilter allFilters, ProductFilter filter, String searchTerm);

        void setResult(Product product);

        void close();
    }

    interface Interactor {
        /**
         * Takes the category, filter, search term and a page number, so successive pages can be
         * requested one call at a time.
         */
        Observable<ProductSet> getProducts(ProductCategory category, ProductFilter filter, String searchTerm, int page);

        Observable<List<ProductTaggingProduct>> getProductTaggingProducts(Integer projectId, String search, String fieldUsages, Boolean taggable);
    }
}
