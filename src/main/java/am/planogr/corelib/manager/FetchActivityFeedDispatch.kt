/*
 * Hands the activity-feed result to an optional Response<List<FeedCard>>, unwrapping GraphResult
 * bodies and converting failures to a Throwable.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.FeedCard
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun fetchActivityFeedDispatch(result: NetworkResult<*>, callback: Response<List<FeedCard>>?) {
    when (result) {
        is NetworkResult.InProgress -> {
            // no-op
        }

        is NetworkResult.Success<*> -> {
            when (result.body) {
                is GraphResult<*, *> -> {
                    // Because of erasure this cast only checks that the value is a List, so the
                    // element types are not verified here; a null GraphResult payload passes
                    // through as null.
                    callback?.onSuccess(result.body.result() as List<FeedCard>?)
                }
                else -> {
                    callback?.onSuccess(result.body as List<FeedCard>)
                }
            }
        }

        is NetworkResult.Failure -> {
            val exception = result.exception ?: Throwable(result.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
