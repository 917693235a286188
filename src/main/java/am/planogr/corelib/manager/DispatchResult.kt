/*
 * Generic form of the per-call dispatchers: it sends a NetworkResult's body or error to an
 * optional Response<E>.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

/**
 * E is reified in an inline function, so the casts below are checked against E's runtime class,
 * though any type arguments of E itself are still erased.
 */
internal inline fun <reified E> dispatchResult(result: NetworkResult<*>, callback: Response<E>?) {
    when (result) {
        is NetworkResult.InProgress -> {
            // no-op
        }

        is NetworkResult.Success<*> -> {
            when (result.body) {
                is GraphResult<*, *> -> {
                    callback?.onSuccess(result.body.result() as E?)
                }
                else -> {
                    callback?.onSuccess(result.body as E)
                }
            }
        }

        is NetworkResult.Failure -> {
            val exception = result.exception ?: Throwable(result.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
