/*
 * Delivers a network result to a PlatformSchedule callback by casting the success body, unwrapped
 * from a GraphResult when it is one, and by reporting a failure as a Throwable.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.network.NetworkResult

internal class UpdatePlatformScheduleDispatch(
    private val returnResult: NetworkResult<*>,
    private val callback: Response<PlatformSchedule>?
) {
    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> {
                val body = returnResult.body
                if (body is GraphResult<*, *>) {
                    callback?.onSuccess(body.result() as PlatformSchedule)
                } else {
                    // A body that is neither a GraphResult nor a PlatformSchedule fails this cast
                    // with ClassCastException instead of reaching onFailure.
                    callback?.onSuccess(body as PlatformSchedule)
                }
            }
            is NetworkResult.Failure -> callback?.onFailure(
                returnResult.exception ?: Throwable(returnResult.errorResponse))
            NetworkResult.InProgress -> {}
        }
    }
}
