/*
 * Wraps ApiRouter requests for the product detail screen. Each one is subscribed on the RxJava io
 * scheduler and delivers on the Android main thread, so the presenter's subscribers can touch
 * views directly.
 */
package am.planogr.planogram.products.search.detail.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.Product;
import am.planogr.planogram.products.search.detail.ProductDetailMvp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailInteractor implements ProductDetailMvp.Interactor {

    @Override
    public Observable<Product> getProduct(String productId, boolean isAffiliate) {
        // The id must belong to the chosen endpoint: for affiliate products the presenter passes
        // the affiliate product id, otherwise the plain id.
        return (isAffiliate ? ApiRouter.getAffiliateProduct(productId) : ApiRouter.getProduct(productId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Product> favoriteProduct(Product product, String externalId) {
        return ApiRouter.favoriteProduct(product, externalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Product> unFavoriteProduct(Product product, String externalId) {
        return ApiRouter.unFavoriteProduct(product, externalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> getProductLink(String externalId) {
        return ApiRouter.getProductLink(externalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
