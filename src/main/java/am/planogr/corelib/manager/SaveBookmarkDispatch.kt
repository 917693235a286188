/*
 * Turns a NetworkResult into a UserMediaAsset callback: Success passes on the body, Failure passes
 * on a Throwable, and InProgress produces no call.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.network.NetworkResult

internal fun saveBookmarkDispatch(
    returnResult: NetworkResult<*>,
    callback: Response<UserMediaAsset>?,
) {
    when (returnResult) {
        is NetworkResult.InProgress -> {}
        is NetworkResult.Success -> {
            // Both branches cast to a nullable UserMediaAsset, so onSuccess may receive null when
            // the body or result() is null.
            when (val body = returnResult.body) {
                is GraphResult<*, *> -> callback?.onSuccess(body.result() as UserMediaAsset?)
                else -> callback?.onSuccess(body as UserMediaAsset?)
            }
        }
        is NetworkResult.Failure -> {
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
