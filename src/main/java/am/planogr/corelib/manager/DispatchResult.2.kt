package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.network.NetworkResult

internal inline fun dispatchResult(
    result: NetworkResult,
    callback: Response?,
) {
    when (result) {
        is NetworkResult.Success -> {
            // GraphQL responses wrap the workspace in a GraphResult
            if (result.body is GraphResult<*>) {
                // The cast throws ClassCastException if the wrapped result is not a Workspace.
                callback?.onSuccess((result.body as GraphResult<*>).result() as Workspace)
            } else {
                callback?.onSuccess(result.body as Workspace)
            }
        }

        is NetworkResult.Failure -> {
            // Prefer the original exception; otherwise wrap the server error text so onFailure
            // always gets a non-null Throwable.
            val error = result.exception ?: Throwable(result.errorResponse)
            callback?.onFailure(error)
        }

        NetworkResult.InProgress -> Unit
    }
}
