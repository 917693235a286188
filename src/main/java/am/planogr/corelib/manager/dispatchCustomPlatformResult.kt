/*
 * Delivers a WorkspacePlatformAccount from a finished network call: Success gives the callback the
 * unwrapped or cast body, Failure gives it an error, and InProgress calls nothing, so at most one
 * callback method fires per call.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.corelib.network.NetworkResult

internal fun dispatchCustomPlatformResult(returnResult: NetworkResult<*>, callback: Response<WorkspacePlatformAccount>?)
{
    when (returnResult)
    {
        is NetworkResult.Success ->
        {
            when (val res = returnResult.body)
            {
                is GraphResult<*, *> -> callback?.onSuccess((res as GraphResult<*, WorkspacePlatformAccount>).result())

                else -> callback?.onSuccess(res as WorkspacePlatformAccount)
            }

        }
        is NetworkResult.Failure ->
        {
            // The carried exception is used first; errorResponse is wrapped in a new Throwable
            // only when exception is null.
            val exception =
                returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }

        NetworkResult.InProgress -> {}
    }
}
