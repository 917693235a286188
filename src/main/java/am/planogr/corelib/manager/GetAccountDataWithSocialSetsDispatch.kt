/*
 * Delivers the account-data-with-social-sets network result to an optional AccountData callback,
 * the same payload type as the plain account-data call. The callback method is chosen by result
 * variant.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.AccountData
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal class GetAccountDataWithSocialSetsDispatch(private val returnResult: NetworkResult<*>, private val callback: Response<AccountData>?) {

    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> if (returnResult.body is GraphResult<*, *>) {
                callback?.onSuccess(returnResult.body.result() as AccountData)
            } else {
                callback?.onSuccess(returnResult.body as AccountData)
            }

            is NetworkResult.Failure -> {
                // A null exception falls back to a new Throwable built from errorResponse.
                callback?.onFailure(returnResult.exception ?: Throwable(returnResult.errorResponse))
            }

            NetworkResult.InProgress -> { //No-op
            }
        }
    }
}
