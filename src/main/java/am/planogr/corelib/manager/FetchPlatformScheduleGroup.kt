/*
 * Loads one platform schedule group by id through the gateway, has the manager turn the raw
 * response into a NetworkResult, and reports it to the callback on the main dispatcher. Any
 * Throwable from the request or from handleResponse becomes a Failure, so the error reaches
 * onFailure instead of escaping to the caller.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchPlatformScheduleGroup(
    id: Int,
    manager: GatewayManager,
    callback: Response<PlatformScheduleGroup>?,
) {
    Logger.i("ReminderNotificationVM", "fetchPlatformScheduleGroup groupId: $id")

    val result = try {
        val response = RestManager.gateway()
            .getPlatformScheduleGroupAsync(QueryContainerBuilder().putVariable("id", id))
        manager.handleResponse(response)
    } catch (e: Throwable) {
        NetworkResult.Failure(e)
    }

    // Only delivery switches to Main; the request itself runs on the caller's dispatcher, while
    // callback code runs on the main thread.
    withContext(Dispatchers.Main) {
        when (result) {
            is NetworkResult.Success -> {
                val response = result.body
                if (response is GraphResult<*, *>) {
                    callback?.onSuccess(response.result() as PlatformScheduleGroup)
                } else {
                    callback?.onSuccess(response as PlatformScheduleGroup)
                }
            }

            is NetworkResult.Failure -> {
                callback?.onFailure(
                    result.exception
                        ?: Throwable(result.errorResponse)
                )
            }

            NetworkResult.InProgress -> Unit
        }
    }
}
