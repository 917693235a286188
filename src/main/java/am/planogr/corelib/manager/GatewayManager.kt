package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TokenResult
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import com.talsalio.shared.data.GatewayUser
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every launch below runs its request on Dispatchers.IO.
 */
class GatewayManager private constructor() : RequestResolver, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd"

        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        fun getInstance(): GatewayManager =
            sInstance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance; @Volatile makes the stored instance visible to other
                // threads.
                sInstance ?: GatewayManager().also { sInstance = it }
            }
    }

    // Runs the request, turns it into a NetworkResult and hands that to the callback on the main thread.
    private suspend inline fun <reified T, E> dispatchResult(
        call: () -> retrofit2.Response<T>,
        callback: Response<E>?
    ) {
        // Exceptions from the call or from handleResponse become a Failure instead of ending the
        // coroutine.
        val response = runCatching { handleResponse(call()) }
        val result = if (response.isSuccess) {
            response.getOrElse { NetworkResult.Failure() }
        } else {
            NetworkResult.Failure(response.exceptionOrNull())
        }
        // Callbacks always run on the main thread; with a null callback the request still runs and
        // its result is dropped.
        withContext(Dispatchers.Main) {
            callback?.onResult(result)
        }
    }

    fun syncAccount(
        account: SocialAccount?,
        callback: Response<GatewayUser.Account>? = null
    ) {
        launch {
            dispatchResult({
                RestManager.gateway().syncAccountAsync(
                    QueryContainerBuilder().putVariable("accountID", account?.id ?: "")
                )
            }, callback)
        }
    }

    fun unlink(
        workspace: Workspace?,
        account: SocialAccount?,
        callback: Response<Boolean>? = null
    ) {
        unlink(workspace?.id, account?.id, account?.type?.name, callback)
    }

    fun unlink(
        workspaceId: Int?,
        id: String?,
        accountType: String?,
        callback: Response<Boolean>? = null
    ) {
        launch {
            dispatchResult({
                RestManager.gateway().unlinkAccountAsync(
                    QueryContainerBuilder()
                        .putVariable("id", id)
                        .putVariable("type", accountType)
                        .putVariable("workspaceId", workspaceId)
                )
            }, callback)
        }
    }

    fun isTokenValidForAccount(
        accountId: String?,
        accountTypeNames: List<String> = emptyList(),
        callback: Response<TokenResult>? = null
    ) {
        launch {
            dispatchResult({
                RestManager.gateway().isTokenValidForAccountAsync(
                    QueryContainerBuilder()
                        .putVariable("id", accountId ?: "")
                        .putVariable("isInstagram", accountTypeNames.contains("instagram"))
                        .putVariable("isFacebook", accountTypeNames.contains("facebook"))
                        .putVariable("isPinterest", accountTypeNames.contains("pinterest"))
                        .putVariable("isTwitter", accountTypeNames.contains("twitter"))
                        .putVariable("isTiktok", accountTypeNames.contains("tiktok"))
                )
            }, callback)
        }
    }

    fun fetchCalendarEvents(
        startDate: Date,
        endDate: Date? = null,
        callback: Response<CalendarEventList?>? = null
    ) {
        if (!App.DEBUG) {
            Log.d(TAG, "fetchCalendarEvents: $startDate $endDate")
        }
        launch {
            val result = runCatching {
                handleResponse(calendar().getEventsAsync(startDate.dateString(DATE_FORMAT),
                    endDate.dateString(DATE_FORMAT, defValue = ""), null, null))
            }.fold(
                onSuccess = { response -> response as NetworkResult },
                onFailure = { NetworkResult.Failure(it as? Exception) }
            )
            deliverOnMain(result, callback)
        }
    }

}
