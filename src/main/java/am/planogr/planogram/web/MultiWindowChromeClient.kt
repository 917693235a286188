/*
 * Hosts one popup window for a WebView. When page script asks for a new window, a fresh WebView is
 * built to fill the container and given its own clients. It is handed back through the
 * WebViewTransport message while the opener is hidden. A close request from the page, or a popup
 * navigation to the host in targetUrlPrefix, removes the popup, destroys it later, shows the
 * opener again, clears both references and notifies windowCloseListener. windowWebView and
 * openerWebView are the only state, so one popup is tracked at a time.
 */
package am.planogr.planogram.web

import am.planogr.planogram.view.createProgressDialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog

/**
 * targetUrlPrefix is compared for equality with a parsed URL host in the popup's client, not
 * matched as a prefix; null turns that check off.
 */
class MultiWindowChromeClient @JvmOverloads constructor(
    private val dispatcher: WebDispatcher,
    private val container: ViewGroup,
    private val targetUrlPrefix: String? = null,
    private val allowCookiesForPopup: Boolean = false,
    private val windowCloseListener: WindowCloseListener? = null
) : WebChromeClient() {

    /**
     * The popup currently shown, or null; its visibility decides whether a close request is acted
     * on.
     */
    private var windowWebView: WebView? = null

    /**
     * The WebView that asked for the popup; it stays hidden while the popup is up and is made
     * visible again on close.
     */
    private var openerWebView: WebView? = null

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // Returning true tells WebView the window is being created here, so the result message
        // must be sent once the transport holds the new view.
        handleCreateWebWindowRequest(view, resultMsg)
        return true
    }

    override fun onCloseWindow(window: WebView) {
        handleCloseWebWindowRequest(window)
        // The close path ignores which window is passed and always acts on windowWebView, if it is
        // still visible.
        super.onCloseWindow(window)
    }

    private fun handleCreateWebWindowRequest(webview: WebView, resultMsg: Message?) {
        // A null message, or one whose obj is not a transport, creates nothing, yet onCreateWindow
        // still reports true.
        if (resultMsg == null) return
        if (resultMsg.obj is WebView.WebViewTransport) {
            val transport = resultMsg.obj as WebView.WebViewTransport

            windowWebView = WebView(container.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings?.setJavaScriptEnabled(true)
            }
            // The popup may itself call window.open, but its own chrome client below overrides
            // only onCloseWindow.
            windowWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            windowWebView?.settings?.setSupportMultipleWindows(true)
            // The lambda lets the popup's WebViewClient close the popup once it reaches the target
            // host.
            windowWebView?.webViewClient = MultiWindowWebViewClient(
                dispatcher,
                targetUrlPrefix
            ) { windowView -> handleCloseWebWindowRequest(windowView) }

            // A window.close() from inside the popup reaches this client, not the outer one, so it
            // has to route to the same close path.
            windowWebView?.webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView) {
                    handleCloseWebWindowRequest(window)
                }
            }

            enableCookiesForPopup(windowWebView, allowCookiesForPopup)
            container.addView(windowWebView)

            // Hiding the opener leaves the popup as the only visible content in the container.
            webview.visibility = View.GONE
            openerWebView = webview

            // The transport must hold the new view before sendToTarget, because the message
            // delivers that view back to the opener's page.
            transport.webView = windowWebView
            resultMsg.sendToTarget()
        }
    }

    private fun handleCloseWebWindowRequest(webview: WebView?) {
        // Once closed, windowWebView is null, so a repeated close returns here and the listener
        // fires once per popup.
        if (!isWebWindowOpened()) return
        val closedWindow = windowWebView
        container.removeView(windowWebView)
        // closedWindow is captured because windowWebView is nulled below before the posted block
        // runs; deferring destroy lets the current callback, which may come from the popup itself,
        // finish first.
        container.post { closedWindow?.destroy() }
        openerWebView?.apply {
            visibility = View.VISIBLE
        }
        openerWebView = null
        windowWebView = null
        windowCloseListener?.onWindowClosed()
    }

    private fun isWebWindowOpened(): Boolean {
        return windowWebView?.visibility == View.VISIBLE
    }

    /**
     * With accept true, cookies are switched on globally if they were off; third-party cookies for
     * this WebView are then set to accept, on or off.
     */
    private fun enableCookiesForPopup(webview: WebView?, accept: Boolean) {
        val cookieManager = CookieManager.getInstance()
        if (accept) {
            if (!cookieManager.acceptCookie()) {
                cookieManager.setAcceptCookie(true)
            }
        }
        webview?.apply {
            cookieManager.setAcceptThirdPartyCookies(webview, accept)
        }
    }

    /**
     * Separate {@link WebViewClient} instance for the opened window; shows a progress dialog
     * while pages load and closes the window when it navigates to the target host.
     */
    private class MultiWindowWebViewClient(
        private val dispatcher: WebDispatcher,
        private val targetUrlPrefix: String?,
        private val windowCloser: (WebView?) -> Unit
    ) : WebViewClient() {

        /**
         * Built once per client from the dispatcher's context and not cancelable, so only
         * onPageFinished dismisses it.
         */
        private val progressDialog: AlertDialog = createProgressDialog(dispatcher.context, null, cancelable = false)

        private fun getString(stringResId: Int): String {
            return dispatcher.context.getString(stringResId)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // No dialog while the dispatcher is finishing; a show on a dead window token is caught
            // and printed.
            if (!canShowDialog()) return
            try {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            } catch (ex: WindowManager.BadTokenException) {
                ex.printStackTrace()
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if(!progressDialog.isShowing) return
            try {
                progressDialog.dismiss()
            } catch (ex: WindowManager.BadTokenException) {
                ex.printStackTrace()
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if (targetUrlPrefix != null) {
                return if (Uri.parse(url).host == targetUrlPrefix) {
                    windowCloser(view)
                    false
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        private fun canShowDialog(): Boolean = !dispatcher.isFinishing()
    }
}
