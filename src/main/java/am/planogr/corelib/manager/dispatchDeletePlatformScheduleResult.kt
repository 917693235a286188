/*
 * Reports the Boolean outcome of a network call to an optional callback, unwrapping GraphResult
 * bodies with result() and casting any other body to Boolean.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun dispatchDeletePlatformScheduleResult(returnResult: NetworkResult<*>,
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
            // onFailure gets a non-null Throwable either way: the result's exception, or
            // errorResponse wrapped when that exception is null.
            val exception =
                returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
        NetworkResult.InProgress -> {}
    }
}
