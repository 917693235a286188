/*
 * Delivers a NetworkResult to an optional CaptionTemplateData callback, unwrapping GraphResult
 * bodies on success and turning failures into a single Throwable, while in-progress results are
 * skipped.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.CaptionTemplateData
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun saveCaptionTemplateDispatch(
    returnResult: NetworkResult<*>,
    callback: Response<CaptionTemplateData>?,
) {
    when (returnResult) {
        is NetworkResult.InProgress -> {}
        is NetworkResult.Success -> {
            when (val body = returnResult.body) {
                is GraphResult<*, *> -> callback?.onSuccess(body.result() as CaptionTemplateData?)
                else -> callback?.onSuccess(body as CaptionTemplateData?)
            }
        }
        is NetworkResult.Failure -> {
            // The stored exception wins, and errorResponse is wrapped only when no exception was
            // set, so onFailure always receives a Throwable.
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
