/*
 * Converts a NetworkResult into InstagramAnalytics for the callback; a GraphResult body
 * contributes its result(), while any other body is cast directly.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.InstagramAnalytics
import am.planogr.corelib.network.NetworkResult

internal fun dispatchGetAudienceAnalyticsResult(
    returnResult: NetworkResult<*>,
    callback: Response<InstagramAnalytics>?
) {
    when (returnResult) {
        is NetworkResult.Success -> {
            when (val data = returnResult.body) {
                is GraphResult<*, *> -> {
                    callback?.onSuccess(data.result() as InstagramAnalytics?)
                }
                else -> callback?.onSuccess(data as InstagramAnalytics)
            }
        }
        is NetworkResult.Failure -> {
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
        // InProgress is ignored: neither onSuccess nor onFailure runs, so each call of this
        // function notifies the callback at most once.
        NetworkResult.InProgress -> {}
    }
}
