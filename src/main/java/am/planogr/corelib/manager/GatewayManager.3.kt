package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventType
import am.planogr.corelib.model.CalendarSettings
import am.planogr.corelib.model.DeleteCalendarEvent
import am.planogr.corelib.model.UpdateCalendarEvent
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import am.planogr.corelib.retrofit.UpdateCalendarEventAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.talsalio.shared.data.AccountType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to the unlocked read in
         * getInstance.
         */
        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        fun getInstance(): GatewayManager = sInstance ?: synchronized(this) {
            GatewayManager().also { sInstance = it }
        }
    }

    fun updateCalendarEvent(event: UpdateCalendarEvent?, series: Boolean, callback: Response<CalendarEvent>?) {
        // The account id is resolved on the calling thread before the request is launched
        val aid = AccountManager.getInstance().planogramUser.accounts.firstOrNull { it.type == AccountType.instagram }?.id
        launch {
            val result = try {
                // The event is serialized with UpdateCalendarEventAdapter, then parsed back into a
                // JSON tree so it is sent as an object, not a string.
                handleResponse(
                    RestManager.gateway().updateCalendarEventAsync(
                        QueryContainerBuilder()
                            .putVariable("accountID", aid ?: "")
                            .putVariable("series", series)
                            .putVariable("event", JsonParser().parse(GsonBuilder().registerTypeAdapter(UpdateCalendarEvent::class.java, UpdateCalendarEventAdapter()).create().toJson(event)))
                    )
                )
            } catch (e: Throwable) {
                // Any Throwable from building, serializing or sending the request becomes a
                // Failure, so the callback is always invoked rather than the exception escaping
                // the coroutine.
                NetworkResult.Failure(e)
            }
            dispatchResult(result, callback)
        }
    }

    /**
     * JvmOverloads gives Java callers overloads that omit the trailing defaulted parameters.
     */
    @JvmOverloads
    fun deleteCalendarEvent(eventId: String?, type: CalendarEventType, series: Boolean = false, event: CalendarEvent? = null, callback: Response<DeleteCalendarEvent>? = null) {
        // The first account of type instagram is used; with none, accountID is sent as an empty
        // string.
        val aid = AccountManager.getInstance().planogramUser.accounts.firstOrNull { it.type == AccountType.instagram }?.id
        launch {
            val result = try {
                handleResponse(
                    RestManager.gateway().deleteCalendarEventAsync(
                        QueryContainerBuilder()
                            .putVariable("accountID", aid ?: "")
                            .putVariable("eventID", eventId)
                            .putVariable("type", type)
                            .putVariable("series", series)
                            .putVariable("event", event)
                    )
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            dispatchResult(result, callback)
        }
    }

    @JvmOverloads
    fun fetchCalendarSettings(callback: Response<CalendarSettings>? = null) {
        // A null user id is sent as an empty string.
        val id = AccountManager.getInstance().planogramUser.id
        launch {
            val result = try {
                handleResponse(
                    RestManager.gateway().getCalendarSettingsAsync(
                        QueryContainerBuilder()
                            .putVariable("userID", id ?: "")
                    )
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            dispatchResult(result, callback)
        }
    }
}
