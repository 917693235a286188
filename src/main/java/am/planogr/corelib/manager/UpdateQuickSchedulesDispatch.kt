/*
 * Routes one stored network result to an optional callback that expects a list of QuickSchedule: a
 * success body is cast and passed on, and a failure becomes a Throwable.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.network.NetworkResult

/** Hands a network result to the callback, unwrapping a [GraphResult] body first. */
internal class UpdateQuickSchedulesDispatch(
    private val returnResult: NetworkResult<*>,
    private val callback: Response<List<QuickSchedule>>?
) {

    /**
     * Because of type erasure, the List cast checks only that the body is a List. A wrong element
     * type fails later, when an element is read as QuickSchedule.
     */
    fun dispatch() = when (returnResult) {
        is NetworkResult.Success<*> -> callback?.onSuccess(
            if (returnResult.body is GraphResult<*, *>) returnResult.body.result() as List<QuickSchedule>
            else returnResult.body as List<QuickSchedule>
        )
        is NetworkResult.Failure -> callback?.onFailure(
            returnResult.exception ?: Throwable(
                returnResult.errorResponse
            )
        )
        // A pending result calls neither callback method.
        NetworkResult.InProgress -> Unit
    }
}
