/*
 * A WebViewClient base whose HTTP auth callback is empty: the handler goes unused and the
 * superclass is not called.
 */
package am.planogr.planogram.web

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

open class HttpAuthWebViewClient : WebViewClient() {

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler,
        host: String?,
        realm: String?
    ) {
    }
}
