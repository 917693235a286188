/*
 * Single-method listener notified through onCookiesCleared, which takes no arguments.
 */
package am.planogr.planogram.utils.extensions

interface OnCookiesClearedCallback {
    fun onCookiesCleared()
}
