package am.planogr.planogram.products.search.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.GatewayManager;
import am.planogr.corelib.manager.Response;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductFilter;
import am.planogr.corelib.model.ProductSet;
import am.planogr.corelib.model.ProductTaggingProduct;
import am.planogr.planogram.products.search.ProductSearchMvp;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductSearchInteractor implements ProductSearchMvp.Interactor {

    @Override
    public Observable<ProductSet> getProducts(ProductCategory category, ProductFilter filter, String searchTerm, int page) {
        return ApiRouter.getProducts(category, filter, searchTerm, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The gateway's catalog products: the Instagram account id, the catalog id, the search term
     * and its test flag, in the gateway's order.
     */
    @Override
    public Observable<List<ProductTaggingProduct>> getProductTaggingProducts(Integer accountId, String catalogId, String searchTerm, Boolean test) {
        return Observable.<List<ProductTaggingProduct>>create(emitter ->
                GatewayManager.getInstance().getProductTaggingProducts(accountId, catalogId, searchTerm, test, new Response<List<ProductTaggingProduct>>() {
                    @Override
                    public void onSuccess(List<ProductTaggingProduct> result) {
                        emitter.onNext(result);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        emitter.onError(error);
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
