/*
 * Reports a network outcome as a Boolean to an optional callback, unwrapping GraphResult bodies
 * through result(); no callback method is called while the request is InProgress.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun dispatchConvertToReminderResult(returnResult: NetworkResult<*>,
                                             callback: Response<Boolean>?)
{
    when (returnResult)
    {
        is NetworkResult.Success ->
        {
            when (val res = returnResult.body)
            {
                is GraphResult<*, *> -> callback?.onSuccess((res as GraphResult<*, Boolean>).result())

                else -> callback?.onSuccess(res as Boolean)
            }
        }
        is NetworkResult.Failure ->
        {
            val exception =
                returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }

        NetworkResult.InProgress -> {}
    }
}
