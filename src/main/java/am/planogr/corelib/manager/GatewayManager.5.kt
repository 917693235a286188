package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.AssociatedDevice
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.UploadsRemaining
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Singleton gateway client. Each call runs its GraphQL request in a coroutine and
 * delivers the result to the given callback on the main thread.
 */
open class GatewayManager private constructor(): CoroutineScope by CoroutineScope(
    Job() + Dispatchers.IO
), RequestResolver {

    companion object {
        /**
         * Volatile so that a thread reading the field outside the lock sees the instance written
         * by another thread.
         */
        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        fun getInstance(): GatewayManager {
            return sInstance ?: synchronized(this) {
                return GatewayManager().also {
                    sInstance = it
                }
            }
        }
    }

    fun isShopLinkPublicForUser(user: InstagramUser?, callback: Response<Boolean>?) {
        // Runs on the scope's IO dispatcher, so the network call never blocks the caller's thread.
        launch {
            // Every throwable becomes a Failure result. The scope uses a plain Job, so an uncaught
            // failure here would cancel it and every later launch from this singleton.
            val networkResult = try {
                val gateway = RestManager.gateway()
                // A null user or username does not skip the request; the variable is sent as an
                // empty string.
                val queryContainerBuilder = QueryContainerBuilder()
                    .putVariable("username", user?.username ?: "")
                val result = gateway
                    .isShopLinkPublicForUserAsync(queryContainerBuilder)
                    .handleResponse()

                result
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            // This sits outside the try, so an exception thrown by the callback is not reported
            // back to it as a network Failure.
            withContext(Dispatchers.Main) {
                networkResult.dispatchResult(callback)
            }
        }
    }

    fun getRemainingUploads(callback: Response<UploadsRemaining?>? = null) {
        launch {
            val networkResult = try {
                val gateway = RestManager.gateway()
                // This query is sent with no variables.
                val queryContainerBuilder = QueryContainerBuilder()
                val result = gateway
                    .getUploadsRemainingAsync(queryContainerBuilder)
                    .handleResponse()

                result
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            withContext(Dispatchers.Main) {
                networkResult.dispatchResult(callback)
            }
        }
    }

    fun getVideoUploadsRemaining(callback: Response<UploadsRemaining?>? = null) {
        launch {
            val networkResult = try {
                val gateway = RestManager.gateway()
                val queryContainerBuilder = QueryContainerBuilder()
                val result = gateway
                    .getVideoUploadsRemainingAsync(queryContainerBuilder)
                    .handleResponse()

                result
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            withContext(Dispatchers.Main) {
                networkResult.dispatchResult(callback)
            }
        }
    }

    fun getAssociatedDevices(callback: Response<List<AssociatedDevice>>? = null) {
        launch {
            val networkResult = try {
                val gateway = RestManager.gateway()
                val queryContainerBuilder = QueryContainerBuilder()
                val result = gateway
                    .getAssociatedDevicesAsync(queryContainerBuilder)
                    .handleResponse()

                result
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }
            withContext(Dispatchers.Main) {
                networkResult.dispatchResult(callback)
            }
        }
    }

}
