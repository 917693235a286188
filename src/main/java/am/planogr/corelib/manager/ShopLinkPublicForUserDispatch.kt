package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

/**
 * Maps a [NetworkResult] to the callback. [NetworkResult.Failure] delivers
 * [NetworkResult.Failure.exception] when set; otherwise a
 * [Throwable] wrapping [NetworkResult.Failure.errorResponse]. [NetworkResult.InProgress]
 * is not forwarded.
 */
internal fun shopLinkPublicForUserDispatch(
    returnResult: NetworkResult<*>,
    callback: Response<Boolean>?,
) {
    when (returnResult) {
        is NetworkResult.InProgress -> {}
        is NetworkResult.Success -> {
            // A GraphResult body is unwrapped and may deliver null; any other body must already be
            // a non-null Boolean, or the cast throws before the callback runs.
            when (val body = returnResult.body) {
                is GraphResult<*, *> -> callback?.onSuccess(body.result() as Boolean?)
                else -> callback?.onSuccess(body as Boolean)
            }
        }
        is NetworkResult.Failure -> {
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
