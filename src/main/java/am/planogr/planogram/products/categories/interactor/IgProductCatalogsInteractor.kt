/*
 * Turns the gateway's callback request for tagging catalogs into an RxJava Observable. It emits
 * one list and then completes, or it fails with the gateway's error. The request runs again on
 * each subscription. accountId must parse as an integer, or toInt throws NumberFormatException.
 */
package am.planogr.planogram.products.categories.interactor

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.ProductTaggingCatalog
import am.planogr.planogram.tagging.TaggingMvp

import rx.Observable

class IgProductCatalogsInteractor : TaggingMvp.Interactor {
    override fun getProductTaggingCatalogs(accountId: String, demo: Boolean): Observable<List<ProductTaggingCatalog>> {
        return Observable.create<List<ProductTaggingCatalog>> { subscriber ->
            GatewayManager.getInstance()
                .getProductTaggingCatalogs(accountId.toInt(),demo, object : Response<List<ProductTaggingCatalog>> {
                    override fun onSuccess(o: List<ProductTaggingCatalog>?) {
                        // A null result from the gateway is emitted as an empty list, so
                        // subscribers never receive null.
                        subscriber.onNext(o.orEmpty())
                        subscriber.onCompleted()
                    }

                    override fun onFailure(e: Throwable) {
                        subscriber.onError(e)
                        subscriber.onCompleted()
                    }
                })
        }
    }
}
