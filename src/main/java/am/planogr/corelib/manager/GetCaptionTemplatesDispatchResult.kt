/*
 * Dispatches a GetCaptionTemplates network result to the callback: success calls onSuccess with
 * the unwrapped or directly cast body, failure calls onFailure, and in-progress does nothing.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GetCaptionTemplates
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun dispatchGetCaptionTemplatesResult(
    returnResult: NetworkResult<*>,
    callback: Response<GetCaptionTemplates>?
) {
    when (returnResult) {
        is NetworkResult.Success -> {
            when (val data = returnResult.body) {
                is GraphResult<*, *> -> {
                    // result() may yield null, and the nullable cast passes that null on to
                    // onSuccess.
                    callback?.onSuccess(data.result() as GetCaptionTemplates?)
                }
                else -> callback?.onSuccess(data as GetCaptionTemplates)
            }
        }
        is NetworkResult.Failure -> {
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
        NetworkResult.InProgress -> {}
    }
}
