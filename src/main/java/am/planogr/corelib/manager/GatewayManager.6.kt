package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.FeedCard
import am.planogr.corelib.model.PinQs
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.model.UpdateProfileInput
import am.planogr.corelib.model.UpdateProfileResponse
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Singleton with a private constructor, reached through instance. Each request method launches its
 * work in this scope and reports the outcome through its callback rather than a return value.
 */
open class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    companion object {

        /**
         * Creation runs under a lock on the companion object; reading an instance that is already
         * stored takes no lock.
         */
        @JvmStatic
        val instance: GatewayManager
            get() = sInstance ?: synchronized(this) {
                GatewayManager().also { sInstance = it }
            }

    }

    fun getQuickSchedules(accountID : String?,
        callback: Response<List<QuickSchedule>>?
    ) {
        launch {
            val result = runCatching {
                RestManager.gateway()
                    .getQuickSchedules(
                        QueryContainerBuilder()
                            .putVariable("accountID", accountID)
                    )
                    .handleResponse()
            }
            // Any thrown error is turned into a failed result
            val output = if (result.isSuccess) result.getOrNull() ?: NetworkResult.Failure()
            else NetworkResult.Failure(result.exceptionOrNull())

            output.dispatchResult(callback)
        }
    }

    /**
     * The callback defaults to null, so callers can send the update without handling the result.
     */
    fun updateQuickSchedules(
        accountID: String?,
        timeSlots: List<PinQs>,
        callback: Response<List<QuickSchedule>>? = null
    ) {
        launch {
            val result = runCatching {
                RestManager.gateway()
                    .updateQuickSchedules(
                        QueryContainerBuilder()
                            .putVariable("accountID", accountID)
                            .putVariable("timeSlots", timeSlots)
                    )
                    .handleResponse()
            }
            // A success that yields null still becomes a Failure without a cause, so a null result
            // is never passed to dispatchResult; the other request methods do the same.
            val output = if (result.isSuccess) result.getOrNull() ?: NetworkResult.Failure()
            else NetworkResult.Failure(result.exceptionOrNull())

            output.dispatchResult(callback)
        }
    }

    fun fetchActivityFeed(
        callback: Response<List<FeedCard>>
    ) {
        launch {
            val result = runCatching {
                RestManager.gateway()
                    .fetchActivityFeed()
                    .handleResponse()
            }
            val output = if (result.isSuccess) result.getOrNull() ?: NetworkResult.Failure()
            else NetworkResult.Failure(result.exceptionOrNull())

            output.dispatchResult(callback)
        }
    }

    /**
     * Only the wrapped input.input value is sent, under the variable name "input", not the
     * UpdateProfileInput object itself.
     */
    fun updateUserProfile(
        input: UpdateProfileInput,
        callback: Response<UpdateProfileResponse>? = null
    ) {
        launch {
            val result = runCatching {
                RestManager.gateway()
                    .updateUserProfile(
                        QueryContainerBuilder().putVariable("input", input.input)
                    )
                    .handleResponse()
            }
            val output = if (result.isSuccess) result.getOrNull() ?: NetworkResult.Failure()
            else NetworkResult.Failure(result.exceptionOrNull())

            output.dispatchResult(callback)
        }
    }

}
