/*
 * Delivers a network result to a callback expecting a list of AssociatedDevice, unwrapping
 * GraphResult bodies and turning failures into a Throwable; a null callback drops the result.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.AssociatedDevice
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun dispatchGetAssociatedDevicesResult(
    returnResult: NetworkResult<*>,
    callback: Response<List<AssociatedDevice>>?
) {
    when (returnResult) {
        is NetworkResult.Success -> {
            when (val data = returnResult.body) {
                is GraphResult<*, *> -> {
                    // Generic erasure leaves this list cast unchecked, so element types are only
                    // checked when the caller reads the items.
                    callback?.onSuccess(data.result() as List<AssociatedDevice>?)
                }
                else -> callback?.onSuccess(data as List<AssociatedDevice>)
            }
        }
        is NetworkResult.Failure -> {
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
        NetworkResult.InProgress -> {}
    }
}
