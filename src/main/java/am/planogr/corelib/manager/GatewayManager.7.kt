package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.PlatformScheduleGroups
import am.planogr.corelib.model.PlatformScheduleGroupsFilter
import am.planogr.corelib.model.PlatformScheduleInput
import am.planogr.corelib.model.PlatformSchedules
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GatewayManager private constructor() : RequestResolver, CoroutineScope {


    companion object {

        /**
         * Instance of GatewayManager
         */
        @Volatile
        private var sInstance: GatewayManager? = null

        /**
         * Lets Java callers write GatewayManager.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance(): GatewayManager =
                sInstance ?: synchronized(this) { GatewayManager().also { sInstance = it } }
    }

    /**
     * Updates a PlatformSchedule
     * @param input the PlatformScheduleInput
     * @param callback the callback
     */
    fun updatePlatformSchedule(
        input: PlatformScheduleInput,
        callback: Response<PlatformSchedule>?
    ) {
        // Returns at once; the result arrives later through the callback.
        launch {
            // Any Throwable from the request or from handleResponse becomes a Failure, so the
            // callback still receives a result instead of the error escaping the coroutine.
            val result: NetworkResult<PlatformSchedule> = try {
                val response = RestManager.gateway().updatePlatformSchedule(
                    QueryContainerBuilder()
                        .putVariable("input", input.input)
                )
                handleResponse(response)
            } catch (t: Throwable) {
                NetworkResult.Failure(t)
            }
            // Delivers the result to the callback on the main dispatcher
            dispatchResult(result, callback)
        }
    }

    fun fetchPlatformSchedules(
        page: Int, limit: Int, isPosted: Boolean, isCustomCaptions: Boolean,
        callback: Response<PlatformSchedules>
    ) {
        launch {
            val result: NetworkResult<PlatformSchedules> = try {
                val response = RestManager.gateway().getPlatformSchedulesAsync(
                    QueryContainerBuilder()
                        .putVariable("page", page)
                        .putVariable("limit", limit)
                        .putVariable("isPosted", isPosted)
                        .putVariable("isCustomCaptions", isCustomCaptions)
                        .putVariable("excludeInGroup", true)
                )
                handleResponse(response)
            } catch (t: Throwable) {
                NetworkResult.Failure(t)
            }
            dispatchResult(result, callback)
        }
    }

    fun fetchPlatformScheduleGroups(
        workspaceId: Int, page: Int, limit: Int,
        type: String,
        callback: Response<PlatformScheduleGroups>
    ) {
        launch {
            val result: NetworkResult<PlatformScheduleGroups> = try {
                val response = RestManager.gateway().getPlatformScheduleGroupsAsync(
                    QueryContainerBuilder()
                        .putVariable("workspaceId", workspaceId)
                        .putVariable("filter", PlatformScheduleGroupsFilter(page, limit, type))
                )
                handleResponse(response)
            } catch (t: Throwable) {
                NetworkResult.Failure(t)
            }
            dispatchResult(result, callback)
        }
    }
}
