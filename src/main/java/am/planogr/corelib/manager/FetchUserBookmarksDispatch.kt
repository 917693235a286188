/*
 * Routes a finished bookmarks network result, typed as UserMediaAssets, to an optional Response
 * callback each time invoke runs; InProgress calls nothing.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.UserMediaAssets
import am.planogr.corelib.network.NetworkResult

internal class FetchUserBookmarksDispatch(private val returnResult: NetworkResult<*>, private val callback: Response<UserMediaAssets>?) {

    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> if (returnResult.body is GraphResult<*, *>) {
                callback?.onSuccess(returnResult.body.result() as UserMediaAssets)
            } else {
                callback?.onSuccess(returnResult.body as UserMediaAssets)
            }

            is NetworkResult.Failure -> {
                // With no exception attached, errorResponse is wrapped in a new Throwable, so
                // onFailure receives a non-null value.
                callback?.onFailure(returnResult.exception ?: Throwable(returnResult.errorResponse))
            }

            NetworkResult.InProgress -> { //No-op
            }
        }
    }
}
