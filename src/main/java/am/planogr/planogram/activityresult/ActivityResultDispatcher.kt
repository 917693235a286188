/*
 * Receives one activity outcome: success with an optional value, cancellation, or failure.
 */
package am.planogr.planogram.activityresult

interface ActivityResultDispatcher<S> {
    fun onSuccess(result: S? = null)
    fun onCancel()
    fun onFailure(error: Throwable)
}
