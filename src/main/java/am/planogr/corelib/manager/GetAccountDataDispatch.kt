/*
 * Passes a finished account-data network result to an optional Response of AccountData. Invoke
 * selects onSuccess or onFailure by variant and skips InProgress.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.AccountData
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal class GetAccountDataDispatch(private val returnResult: NetworkResult<*>, private val callback: Response<AccountData>?) {

    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> if (returnResult.body is GraphResult<*, *>) {
                // For a GraphResult body, result() yields the payload that is cast to AccountData;
                // a mismatched type throws ClassCastException.
                callback?.onSuccess(returnResult.body.result() as AccountData)
            } else {
                callback?.onSuccess(returnResult.body as AccountData)
            }

            is NetworkResult.Failure -> {
                callback?.onFailure(returnResult.exception ?: Throwable(returnResult.errorResponse))
            }

            NetworkResult.InProgress -> { //No-op
            }
        }
    }
}
