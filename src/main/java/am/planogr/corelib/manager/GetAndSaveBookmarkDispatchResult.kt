/*
 * Routes a finished network result to a UserMediaAsset callback: success bodies are unwrapped from
 * GraphResult when wrapped, failures become a Throwable, and in-progress states call nothing.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.network.NetworkResult

internal fun dispatchGetAndSaveBookmarkResult(
    returnResult: NetworkResult<*>,
    callback: Response<UserMediaAsset>?
) {
    when (returnResult) {
        is NetworkResult.Success -> {
            when (val data = returnResult.body) {
                is GraphResult<*, *> -> {
                    callback?.onSuccess(data.result() as UserMediaAsset?)
                }
                else -> callback?.onSuccess(data as UserMediaAsset)
            }
        }
        is NetworkResult.Failure -> {
            // With no exception attached, errorResponse is wrapped in a new Throwable, so
            // onFailure always gets a non-null value.
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
        NetworkResult.InProgress -> {}
    }
}
