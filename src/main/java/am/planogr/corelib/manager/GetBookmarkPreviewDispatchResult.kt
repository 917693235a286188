/*
 * Sends a BookmarkPreview result or failure to the callback, unwrapping a GraphResult body via
 * result() and building a Throwable from errorResponse when a failure carries no exception.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.BookmarkPreview
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun dispatchGetBookmarkPreviewResult(
    returnResult: NetworkResult<*>,
    callback: Response<BookmarkPreview>?
) {
    when (returnResult) {
        is NetworkResult.Success -> {
            when (val data = returnResult.body) {
                is GraphResult<*, *> -> {
                    callback?.onSuccess(data.result() as BookmarkPreview?)
                }
                else -> callback?.onSuccess(data as BookmarkPreview?)
            }
        }
        is NetworkResult.Failure -> {
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
        NetworkResult.InProgress -> {}
    }
}
