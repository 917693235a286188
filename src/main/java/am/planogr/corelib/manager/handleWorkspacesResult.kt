/*
 * Passes a list of Workspace from a NetworkResult to a Response callback, unwrapping a GraphResult
 * body, and maps a Failure to onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.network.NetworkResult

internal suspend fun handleWorkspacesResult(returnResult: NetworkResult<*>, callback: Response<List<Workspace>>?) {
    when (returnResult) {
        is NetworkResult.Success -> {
            (returnResult.body as? GraphResult<*, *>)?.let { result ->
                callback?.onSuccess(result.result() as List<Workspace>)
            } ?: run {
                // The element type is erased, so only the List type itself is checked.
                callback?.onSuccess(returnResult.body as List<Workspace>)
            }
        }
        is NetworkResult.Failure -> {
            // A missing exception falls back to a new Throwable built from errorResponse.
            callback?.onFailure(
                returnResult.exception
                    ?: Throwable(returnResult.errorResponse)
            )
        }
        NetworkResult.InProgress -> {
        }
    }
}
