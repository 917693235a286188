/*
 * Routes a NetworkResult carrying a list of QuickSchedule to onSuccess or onFailure on the
 * callback, and does nothing while the result is InProgress.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.network.NetworkResult

/**
 * With a null callback every branch is a no-op, because the safe calls skip evaluating their
 * arguments.
 */
internal suspend fun handleQuickSchedulesResult(returnResult: NetworkResult<*>, callback: Response<List<QuickSchedule>>?) {
    when (returnResult) {
        is NetworkResult.Success -> {
            (returnResult.body as? GraphResult<*, *>)?.let { result ->
                callback?.onSuccess(result.result() as List<QuickSchedule>)
            } ?: run {
                // Covers a body that is a bare list rather than a GraphResult.
                callback?.onSuccess(returnResult.body as List<QuickSchedule>)
            }
        }
        is NetworkResult.Failure -> {
            callback?.onFailure(
                returnResult.exception
                    ?: Throwable(returnResult.errorResponse)
            )
        }
        NetworkResult.InProgress -> {
        }
    }
}
