/*
 * Forwards the outcome of an upload-URL network call to an optional Response of PlatformUpload,
 * dispatching on the NetworkResult variant when invoked.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.PlatformUpload
import am.planogr.corelib.network.NetworkResult

internal class GenerateVideoUploadUrlDispatch(private val returnResult: NetworkResult<*>, private val callback: Response<PlatformUpload>?) {

    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> if (returnResult.body is GraphResult<*, *>) {
                callback?.onSuccess(returnResult.body.result() as PlatformUpload)
            } else {
                callback?.onSuccess(returnResult.body as PlatformUpload)
            }

            is NetworkResult.Failure -> {
                // The exception is used when present. Otherwise errorResponse is wrapped in a new
                // Throwable before it is passed to onFailure.
                callback?.onFailure(returnResult.exception ?: Throwable(returnResult.errorResponse))
            }

            NetworkResult.InProgress -> { //No-op
            }
        }
    }
}
