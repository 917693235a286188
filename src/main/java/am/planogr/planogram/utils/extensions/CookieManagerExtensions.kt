/*
 * Clears all WebView cookies, flushes the store once removal completes, then notifies the optional
 * callback.
 */
@file:JvmName("CookieManagerExtensions")

package am.planogr.planogram.utils.extensions

import android.webkit.CookieManager

@JvmOverloads
fun CookieManager.clearCookies(callback: OnCookiesClearedCallback? = null) = run {
    this.removeAllCookies {
        this.flush()
        callback?.onCookiesCleared()
    }
}
