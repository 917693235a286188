package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.CustomPlatformInput
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every request is launched in this MainScope, so all of them share its lifetime and start on the
 * main dispatcher.
 */
internal open class GatewayManager private constructor() : CoroutineScope by MainScope(), RequestResolver {

    companion object {
        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        val instance: GatewayManager get() = sInstance ?: synchronized(this) {
            GatewayManager().also { sInstance = it }
        }
    }

    fun setWorkspaceActive(id: Int, callback: Response<Workspace>?) {
        // Returns at once; the outcome arrives only through the callback.
        launch {
            val result = runCatching {
                val requestContainer = QueryContainerBuilder()
                    .putVariable("id", id)
                val result =
                    RestManager.gateway().setWorkspaceActive(requestContainer)
                handleResponse(result)
            }.getOrElse(NetworkResult::Failure)
            // Callbacks always run on the main thread, whatever thread the request finished on.
            withContext(Dispatchers.Main) {
                // A null callback still sends the request, but its outcome is dropped.
                callback?.run {
                    when (result) {
                        is NetworkResult.Failure -> onFailure(result.exception)
                        is NetworkResult.Success -> onSuccess(result.data)
                    }
                }
            }
        }
    }

    /**
     * The callback defaults to null, so callers may send the update without waiting for the
     * outcome.
     */
    fun updateWorkspace(workspace: Workspace, callback: Response<Workspace>? = null) {
        launch {
            val result = runCatching {
                val requestContainer = QueryContainerBuilder()
                    .putVariable("input", workspace)
                val result =
                    RestManager.gateway().updateWorkspace(requestContainer)
                handleResponse(result)
            }.getOrElse(NetworkResult::Failure)
            withContext(Dispatchers.Main) {
                callback?.run {
                    when (result) {
                        is NetworkResult.Failure -> onFailure(result.exception)
                        is NetworkResult.Success -> onSuccess(result.data)
                    }
                }
            }
        }
    }

    fun addCustomPlatformToWorkspace(
        customPlatformInput: CustomPlatformInput,
        callback: Response<WorkspacePlatformAccount>? = null
    ) {
        launch {
            val result = runCatching {
                val requestContainer = QueryContainerBuilder()
                    .putVariable("input", customPlatformInput)
                val result = RestManager.gateway()
                    .addCustomPlatformToWorkspace(requestContainer)
                handleResponse(result)
            }.getOrElse(NetworkResult::Failure)
            withContext(Dispatchers.Main) {
                callback?.run {
                    when (result) {
                        is NetworkResult.Failure -> onFailure(result.exception)
                        is NetworkResult.Success -> onSuccess(result.data)
                    }
                }
            }
        }
    }

    /**
     * Unlike the other calls, this callback is required, so the outcome is always delivered.
     */
    fun removeCustomPlatformFromWorkspace(workspacePlatformAccountId: Int, callback: Response<Boolean>) {
        launch {
            val result = runCatching {
                val requestContainer = QueryContainerBuilder()
                    .putVariable("id", workspacePlatformAccountId)

                val result =
                    RestManager.gateway().removeCustomPlatformFromWorkspace(requestContainer)
                handleResponse(result)
            }.getOrElse(NetworkResult::Failure)
            withContext(Dispatchers.Main) {
                callback.run {
                    when (result) {
                        is NetworkResult.Failure -> onFailure(result.exception)
                        is NetworkResult.Success -> onSuccess(result.data)
                    }
                }
            }
        }
    }

}
