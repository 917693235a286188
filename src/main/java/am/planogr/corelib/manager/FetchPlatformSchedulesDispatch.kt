/*
 * Hands a finished platform-schedules network result to an optional Response callback. Invoke
 * picks the callback method from the result variant, and a null callback drops the result.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.PlatformSchedules
import am.planogr.corelib.network.NetworkResult

internal class FetchPlatformSchedulesDispatch(private val returnResult: NetworkResult<*>, private val callback: Response<PlatformSchedules>?) {

    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> if (returnResult.body is GraphResult<*, *>) {
                // A GraphResult body is unwrapped through result() first. Either path casts to
                // PlatformSchedules, so a body of any other type throws ClassCastException.
                callback?.onSuccess(returnResult.body.result() as PlatformSchedules)
            } else {
                callback?.onSuccess(returnResult.body as PlatformSchedules)
            }

            is NetworkResult.Failure -> {
                callback?.onFailure(returnResult.exception ?: Throwable(returnResult.errorResponse))
            }

            NetworkResult.InProgress -> { //No-op
            }
        }
    }
}
