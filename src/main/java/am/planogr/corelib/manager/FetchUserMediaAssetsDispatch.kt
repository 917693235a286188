/*
 * Delivers a finished user-media-assets network result to an optional callback. Success unwraps a
 * GraphResult body when present, failure reports an error, and InProgress is ignored.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.UserMediaAssets
import am.planogr.corelib.network.NetworkResult

internal class FetchUserMediaAssetsDispatch(private val returnResult: NetworkResult<*>, private val callback: Response<UserMediaAssets>?) {

    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> if (returnResult.body is GraphResult<*, *>) {
                callback?.onSuccess(returnResult.body.result() as UserMediaAssets)
            } else {
                // Bodies that are not GraphResult are cast directly to UserMediaAssets; any other
                // type makes the cast throw.
                callback?.onSuccess(returnResult.body as UserMediaAssets)
            }

            is NetworkResult.Failure -> {
                callback?.onFailure(returnResult.exception ?: Throwable(returnResult.errorResponse))
            }

            NetworkResult.InProgress -> { //No-op
            }
        }
    }
}
