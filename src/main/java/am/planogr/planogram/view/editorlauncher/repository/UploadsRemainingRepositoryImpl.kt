/*
 * Adapts the gateway's Response callbacks into the single-callback UploadsRemainingResult form
 * that the use case consumes. Each method asks the GatewayManager instance for one quota. A
 * successful answer, which may be null, is wrapped in Success, and a thrown error is wrapped in
 * Failure. The wrapped result goes to the caller's lambda once for each gateway callback.
 */
package am.planogr.planogram.view.editorlauncher.repository

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.UploadsRemaining

class UploadsRemainingRepositoryImpl : UploadsRemainingRepository {

    override fun getUploadsRemaining(callback: (UploadsRemainingResult) -> Unit) {
        GatewayManager.getInstance().getRemainingUploads(object : Response<UploadsRemaining?> {
            override fun onSuccess(result: UploadsRemaining?) {
                callback(UploadsRemainingResult.Success(result))
            }
            override fun onFailure(e: Throwable) {
                callback(UploadsRemainingResult.Failure(e))
            }
        })
    }

    override fun getVideoUploadsRemaining(callback: (UploadsRemainingResult) -> Unit) {
        GatewayManager.getInstance().getVideoUploadsRemaining(object : Response<UploadsRemaining?> {
            override fun onSuccess(result: UploadsRemaining?) {
                callback(UploadsRemainingResult.Success(result))
            }
            override fun onFailure(e: Throwable) {
                callback(UploadsRemainingResult.Failure(e))
            }
        })
    }
}
