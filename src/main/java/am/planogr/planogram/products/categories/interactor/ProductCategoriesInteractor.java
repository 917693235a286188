/*
 * Fetches the data for the product categories screen. Categories come from ApiRouter, subscribed
 * on the io scheduler and delivered on the Android main thread. Tagging catalogs come from
 * GatewayManager's callback API, wrapped in an Observable that emits the callback's single result
 * and completes, or emits the error.
 */
package am.planogr.planogram.products.categories.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.GatewayManager;
import am.planogr.corelib.manager.Response;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductTaggingCatalog;
import am.planogr.planogram.products.categories.ProductCategoriesMvp;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductCategoriesInteractor implements ProductCategoriesMvp.Interactor
{

	@Override
	public Observable<List<ProductCategory>> getCategories()
	{
		return ApiRouter.getProductCategories()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<List<ProductTaggingCatalog>> getProductTaggingCatalogs(Integer userId, Boolean onlyEnabled)
	{
		// Observable.create runs this block once per subscription, so each subscriber starts its
		// own gateway request. No schedulers are applied here, so events arrive on whatever thread
		// invokes the callback.
		return Observable.create(emitter -> {
			GatewayManager.getInstance().getProductTaggingCatalogs(userId, onlyEnabled, new Response<List<ProductTaggingCatalog>>() {
				@Override
				public void onSuccess(List<ProductTaggingCatalog> result)
				{
					emitter.onNext(result);
					emitter.onCompleted();
				}

				@Override
				public void onFailure(Throwable error)
				{
					error.printStackTrace();
					emitter.onError(error);
					emitter.onCompleted();
				}
			});
		});
	}
}
