/*
 * Delivers a finished network result to a Workspace callback: a success body, unwrapped through
 * GraphResult.result() when it is a GraphResult, goes to onSuccess, and a failure goes to
 * onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.network.NetworkResult

internal class SetWorkspaceActiveDispatch(
    private val returnResult: NetworkResult<*>,
    private val callback: Response<Workspace>?
) {
    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> {
                val body = returnResult.body
                if (body is GraphResult<*, *>) {
                    callback?.onSuccess(body.result() as Workspace)
                } else {
                    callback?.onSuccess(body as Workspace)
                }
            }
            is NetworkResult.Failure -> callback?.onFailure(
                returnResult.exception ?: Throwable(returnResult.errorResponse)
            )
            // An in-progress result calls neither callback method.
            NetworkResult.InProgress -> {}
        }
    }
}
