/*
 * Passes a delete-user NetworkResult to an optional Response<Boolean>. Success bodies go to
 * onSuccess, unwrapped first when they are a GraphResult, failures go to onFailure, and InProgress
 * calls nothing.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun deleteUserDispatch(result: NetworkResult<*>, callback: Response<Boolean>?) {
    when (result) {
        is NetworkResult.InProgress -> {
            // no-op
        }

        is NetworkResult.Success<*> -> {
            when (result.body) {
                is GraphResult<*, *> -> {
                    callback?.onSuccess(result.body.result() as Boolean?)
                }
                else -> {
                    // A body that is not a GraphResult must itself be a Boolean, or this cast
                    // throws ClassCastException.
                    callback?.onSuccess(result.body as Boolean)
                }
            }
        }

        is NetworkResult.Failure -> {
            val exception = result.exception ?: Throwable(result.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
