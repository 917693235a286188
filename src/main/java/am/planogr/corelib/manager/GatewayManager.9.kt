package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.PlatformScheduleAsset
import am.planogr.corelib.model.PlatformScheduleNotificationInput
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssetInput
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PlatformSchedulesId

open class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    fun updateUserMediaAsset(input: UserMediaAssetInput, callback: Response<UserMediaAsset>?) {
        launch {
            // Any throw, including one while building the variables, becomes a Failure, so the
            // dispatch below runs on every path.
            val result = try {
                // Only the wrapped input field is sent as the "input" variable, not the wrapper
                // itself.
                val variables = QueryContainerBuilder().putVariable("input", input.input)
                handleResponse(RestManager.gateway().updateUserMediaAsset(variables))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            // The result is handed over on the main thread, so callbacks may touch UI state.
            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    fun updatePlatformScheduleAsset(platformScheduleAsset: PlatformScheduleAsset,
                                    callback: Response<PlatformScheduleAsset>? = null) {
        launch {
            val result = try {
                // The asset object itself is sent as the "input" variable, with no unwrapping.
                val variables = QueryContainerBuilder().putVariable("input", platformScheduleAsset)
                handleResponse(RestManager.gateway().updatePlatformScheduleAsset(variables))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    fun markPlatformPostsAsPosted(input: PlatformSchedulesId, callback: Response<Boolean>) {
        launch {
            val result = try {
                val variables = QueryContainerBuilder().putVariable("input", input)
                handleResponse(RestManager.gateway().markPlatformPostsAsPosted(variables))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    /**
     * Same flow as updateUserMediaAsset: unwrap input, send it, then report on the main thread.
     */
    fun updatePlatformScheduleNotification(input: PlatformScheduleNotificationInput,
                                           callback: Response<PlatformSchedule>? = null) {
        launch {
            val result = try {
                val variables = QueryContainerBuilder().putVariable("input", input.input)
                handleResponse(RestManager.gateway().updatePlatformScheduleNotification(variables))
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    companion object {
        /**
         * Volatile makes a published instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        fun getInstance(): GatewayManager = sInstance ?: synchronized(this) {
            GatewayManager().also { sInstance = it }
        }
    }
}
