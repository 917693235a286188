/*
 * Delivers a Pinterest boards result to a callback typed for a nullable list; the body, unwrapped
 * from GraphResult when needed, is cast to List<*>?, so a null result reaches onSuccess as null.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun dispatchPinterestBoardsResult(returnResult: NetworkResult<*>, callback: Response<List<*>?>?) {

    when (returnResult) {

        is NetworkResult.Success -> {

            val response = returnResult.body

            if (response is GraphResult<*, *>) {

                callback?.onSuccess(response.result() as List<*>?)

            } else {

                callback?.onSuccess(response as List<*>?)
            }
        }
        is NetworkResult.Failure -> {

            val error = returnResult.exception ?: Throwable(returnResult.errorResponse)

            callback?.onFailure(error)
        }
        NetworkResult.InProgress -> Unit
    }
}
