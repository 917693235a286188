/*
 * Delivers a platform schedule groups result, unwrapping GraphResult bodies and casting them to
 * PlatformScheduleGroups, like the single-group fetch but without switching threads, so callbacks
 * run on the caller's thread.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.PlatformScheduleGroups
import am.planogr.corelib.network.NetworkResult

internal fun dispatchPlatformScheduleGroupsResult(
    returnResult: NetworkResult<*>,
    callback: Response<PlatformScheduleGroups>?,
) {
    when (returnResult) {
        is NetworkResult.Success -> {
            val response = returnResult.body
            if (response is GraphResult<*, *>) {
                callback?.onSuccess(response.result() as PlatformScheduleGroups)
            } else {
                callback?.onSuccess(response as PlatformScheduleGroups)
            }
        }
        is NetworkResult.Failure -> callback?.onFailure(returnResult.exception ?: Throwable(returnResult.errorResponse))
        NetworkResult.InProgress -> Unit
    }
}
