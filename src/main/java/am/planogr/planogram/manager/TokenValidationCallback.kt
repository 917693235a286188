/*
 * Token check outcomes: valid, updated, expired, not checked, or failed with an exception.
 */
package am.planogr.planogram.manager

interface TokenValidationCallback {
    fun onValid()
    fun onUpdated()
    fun onExpired()
    fun onNotChecked()
    fun onError(exception: Throwable)
}
