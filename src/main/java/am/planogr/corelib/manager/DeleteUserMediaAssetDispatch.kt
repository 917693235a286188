/*
 * Routes the result of deleting a user media asset to an optional Response<Boolean>, reporting
 * only Success and Failure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun deleteUserMediaAssetDispatch(result: NetworkResult<*>, callback: Response<Boolean>?) {
    when (result) {
        is NetworkResult.InProgress -> {
            // no-op
        }

        is NetworkResult.Success<*> -> {
            when (result.body) {
                is GraphResult<*, *> -> {
                    // The GraphResult payload may be null, which passes through to onSuccess as a
                    // null Boolean.
                    callback?.onSuccess(result.body.result() as Boolean?)
                }
                else -> {
                    callback?.onSuccess(result.body as Boolean)
                }
            }
        }

        is NetworkResult.Failure -> {
            // When the failure carries no exception, a Throwable is built from errorResponse so
            // onFailure always gets something to report.
            val exception = result.exception ?: Throwable(result.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
