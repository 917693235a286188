/*
 * Fetches the filters available for a category, current selection and search term by requesting
 * products through ApiRouter and keeping only the ProductFilter carried by the returned
 * ProductSet. The request runs on the io scheduler and results arrive on the Android main thread,
 * so subscribers can update views directly.
 */
package am.planogr.planogram.products.filter.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductFilter;
import am.planogr.corelib.model.ProductSet;
import am.planogr.planogram.products.filter.ProductFilterMvp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductFilterInteractor implements ProductFilterMvp.Interactor {

  @Override
  public Observable<ProductFilter> getNewFilters(ProductCategory category, ProductFilter selectedFilters, String searchTerm) {
    return ApiRouter
                   .getProducts(category, selectedFilters, searchTerm,
                                1, "1")
                   .map(ProductSet::getProductFilter)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread());
  }
}
