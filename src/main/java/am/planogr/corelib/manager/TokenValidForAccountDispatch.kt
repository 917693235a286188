package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.TokenResult
import am.planogr.corelib.network.NetworkResult

/**
 * Maps a [NetworkResult] to the callback. [NetworkResult.Failure] delivers
 * [NetworkResult.Failure.exception] when set; otherwise a
 * [Throwable] wrapping [NetworkResult.Failure.errorResponse]. [NetworkResult.InProgress]
 * is not forwarded.
 */
internal fun tokenValidForAccountDispatch(
    returnResult: NetworkResult<*>,
    callback: Response<TokenResult>?,
) {
    when (returnResult) {
        is NetworkResult.InProgress -> {}
        is NetworkResult.Success -> {
            // A GraphResult body is unwrapped and may yield null; any other body must be a
            // non-null TokenResult. The casts run only when callback is non-null, because ?. skips
            // evaluating the argument.
            when (val body = returnResult.body) {
                is GraphResult<*, *> -> callback?.onSuccess(body.result() as TokenResult?)
                else -> callback?.onSuccess(body as TokenResult)
            }
        }
        is NetworkResult.Failure -> {
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
