package am.planogr.corelib.manager

import am.planogr.corelib.extensions.format
import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.AddCalendarEvent
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventList
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import am.planogr.corelib.retrofit.AddCalendarEventAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.talsalio.shared.data.AccountType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

@Suppress("unused")
open class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    companion object {

        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        val instance: GatewayManager
            get() = sInstance ?: synchronized(this) {
                GatewayManager()
                        .also { sInstance = it }
            }
    }

    fun fetchCalendarEvents(startDate: Date, endDate: Date?,
                            callback: Response<CalendarEventList>?) {
        val userId = AccountManager.getInstance().planogramUser.id
        // Uses the id of the first Instagram account on the user, or null when there is none.
        val accountId = AccountManager.getInstance().planogramUser.accounts
                .find { it.type == AccountType.instagram }?.id
        launch {
            // Null user and account ids are sent as empty strings, while a null endDate is sent as
            // null. Dates keep only the day, so 2024-03-05 14:30 becomes "2024-03-05".
            val res = try {
                handleResponse(RestManager.gateway()
                        .getCalendarEventsAsync(QueryContainerBuilder()
                                .putVariable("userID", userId ?: "")
                                .putVariable("startDate", startDate.format("yyyy-MM-dd"))
                                .putVariable("endDate", endDate?.format("yyyy-MM-dd"))
                                .putVariable("accountID", accountId ?: "")))
            } catch (e: Throwable) {
                // Any Throwable, including a cancellation, becomes a Failure and reaches the
                // callback the same way a server error does.
                NetworkResult.Failure(e)
            }
            dispatchResult(res, callback)
        }
    }

    @JvmOverloads
    fun fetchCalendarEventById(eventId: String, parentId: String? = null,
                               callback: Response<CalendarEvent>? = null) {
        val accountId = AccountManager.getInstance().planogramUser.accounts
                .find { it.type == AccountType.instagram }?.id
        launch {
            // A non-empty parentId is sent as eventID instead of eventId. An empty parentId counts
            // as absent.
            val res = try {
                handleResponse(RestManager.gateway()
                        .getCalendarEventByIdAsync(QueryContainerBuilder()
                                .putVariable("accountID", accountId ?: "")
                                .putVariable("eventID", parentId?.run { this.ifEmpty { null } }
                                        ?: eventId)))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            dispatchResult(res, callback)
        }
    }

    @JvmOverloads
    fun addCalendarEvent(event: AddCalendarEvent, callback: Response<CalendarEvent>? = null) {
        val accountId = AccountManager.getInstance().planogramUser.accounts
                .find { it.type == AccountType.instagram }?.id
        launch {
            val res = try {
                // The event is serialized with its own adapter and parsed back into a JSON tree,
                // so it is sent as a nested object rather than a string. Its type is always
                // "user-note".
                handleResponse(RestManager.gateway()
                        .addCalendarEventAsync(QueryContainerBuilder()
                                .putVariable("accountID", accountId ?: "")
                                .putVariable("event", JsonParser().parse(GsonBuilder()
                                        .registerTypeAdapter(AddCalendarEvent::class.java, AddCalendarEventAdapter())
                                        .create().toJson(event)))
                                .putVariable("type", "user-note")))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            dispatchResult(res, callback)
        }
    }
}
