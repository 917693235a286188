package am.planogr.corelib.manager

import am.planogr.corelib.extensions.format
import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.CalendarEventRepeatCategory
import am.planogr.corelib.model.InstagramAnalytics
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.RegionInput
import am.planogr.corelib.model.UpdateCalendarSettings
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    companion object {
        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        fun getInstance(): GatewayManager {
            return sInstance ?: synchronized(this) {
                GatewayManager().also { sInstance = it }
            }
        }
    }

    fun fetchCalendarEventRepeatCategories(startDate: Date?, callback: Response<List<CalendarEventRepeatCategory>>? = null) {
        launch {
            // An exception thrown while building or sending the request becomes
            // NetworkResult.Failure instead of escaping the coroutine.
            val result = runCatching {
                val api = RestManager.gateway()
                val container = QueryContainerBuilder()
                    .putVariable("startDate", startDate?.format("yyyy-MM-dd"))
                val response = api.getCalendarEventRepeatCategoriesAsync(container)
                handleResponse(response)
            }.getOrElse { NetworkResult.Failure(it) }
            dispatchResult(result, callback)
        }
    }

    /**
     * Lets Java callers leave out the callback.
     */
    @JvmOverloads
    fun updateCalendarSettings(settings: List<RegionInput>, callback: Response<UpdateCalendarSettings>? = null) {
        // The user id is read on the calling thread before the coroutine starts, so the request
        // uses the account as it was at call time. A null id is sent as an empty string.
        val userId = AccountManager.getInstance().getPlanogramUser().id
        launch {
            val result = runCatching {
                val api = RestManager.gateway()
                val container = QueryContainerBuilder()
                    .putVariable("userID", userId ?: "")
                    .putVariable("settings", settings)
                val response = api.updateCalendarSettingsAsync(container)
                handleResponse(response)
            }.getOrElse { NetworkResult.Failure(it) }
            dispatchResult(result, callback)
        }

    }

    @JvmOverloads
    fun getAudienceAnalytics(user: InstagramUser?, startDate: Date?, endDate: Date?, callback: Response<InstagramAnalytics>? = null) {
        launch {
            val result = runCatching {
                val api = RestManager.gateway()
                val container = QueryContainerBuilder()
                    .putVariable("accountId", user?.id?.toInt() ?: -1)
                    .putVariable("startDate", startDate?.format("yyyy-MM-dd"))
                    .putVariable("endDate", endDate?.format("yyyy-MM-dd"))
                val response = api.getAudienceInsightsAsync(container)
                handleResponse(response)
            }.getOrElse { NetworkResult.Failure(it) }
            dispatchResult(result, callback)
        }
    }

}
