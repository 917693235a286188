/*
 * Two callbacks without arguments for success or failure, so onError receives no detail about what
 * went wrong.
 */
package am.planogr.planogram.utils.extensions

interface OnImageLoadCallback {
    fun onSuccess()
    fun onError()
}
