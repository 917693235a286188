/*
 * Forwards the account produced by a finished network call: GraphResult bodies are unwrapped via
 * result(), other bodies are cast, failures are reported as a Throwable, and InProgress is
 * ignored.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.corelib.network.NetworkResult

internal fun dispatchReminderAccountResult(returnResult: NetworkResult<*>,
                                           callback: Response<WorkspacePlatformAccount>?)
{
    when (returnResult)
    {
        is NetworkResult.Success ->
        {
            when (val res = returnResult.body)
            {
                is GraphResult<*, *> ->
                {
                    callback?.onSuccess((res as GraphResult<*, WorkspacePlatformAccount>).result())
                }

                else ->
                {
                    callback?.onSuccess(res as WorkspacePlatformAccount)
                }
            }

        }
        is NetworkResult.Failure ->
        {
            // If the result carries no exception, errorResponse is wrapped in a new Throwable so
            // onFailure still receives one.
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }

        NetworkResult.InProgress -> {}
    }
}
