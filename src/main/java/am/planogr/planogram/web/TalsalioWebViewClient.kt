/*
 * A WebViewClient that shows a non-cancelable progress dialog while pages load and routes every
 * navigation through a chain of handlers. shouldOverrideUrlLoading always returns true, so the web
 * view never navigates on its own. A URL is loaded with view.loadUrl only after the URL handler,
 * the OAuth blocker and the share handler have all declined it. All three handlers work with the
 * same dispatcher; the blocker receives it through uriHandler's weak reference, so it may see
 * null.
 */
package am.planogr.planogram.web

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.view.createProgressDialog

import android.graphics.Bitmap
import android.net.Uri
import android.view.WindowManager
import android.webkit.WebView

import androidx.annotation.StringRes

import com.talsalio.shared.data.AccountType

/**
 * [WebViewClient] implementation made for talsalio.com domain.
 */
class TalsalioWebViewClient(
    dispatcher: WebDispatcher,
    val peeker: UrlPeeker? = null
) : HttpAuthWebViewClient() {
    companion object {
        private const val TAG = "TalsalioWebViewClient"
    }

    private val uriHandler = TalsalioUrlHandler(dispatcher)

    private val progressDialog = createProgressDialog(dispatcher.context, cancelable = false)

    private val oauthBlocker = LoginOauthBlockingHandler(uriHandler.dispatcher)
    private val shareHandler = TalsalioShareHandler(dispatcher)

    private fun getString(@StringRes stringResId: Int): String? {
        return uriHandler.dispatcher?.context?.getString(stringResId)
    }

    /**
     * The dialog is skipped once the dispatcher is gone or finishing. BadToken and IllegalState
     * errors from showing it over a closing window are printed and ignored.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (canShowDialog()) {
            try {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (progressDialog.isShowing) {
            try {
                progressDialog.dismiss()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @return `true` if this client will handle the URL or `false` to allow WebView to handle the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger.i(TAG, "Loading: $url")
        // Any host containing "pinterest" switches the blocker's account type before the blocker
        // is asked. Nothing here resets it for later URLs.
        if (Uri.parse(url).host?.contains("pinterest") == true) {
            oauthBlocker.accountType = AccountType.pinterest
        }

        // closeCaller keeps its default of true, so a handled deeplink, external link or billing
        // link also finishes the dispatcher.
        val redirected = uriHandler.handleUrl(view, url)

        // Fallback order: OAuth blocking first, then sharing, and only then a normal load preceded
        // by the peeker notification.
        if (!redirected && !oauthBlocker.blockIfNeeded(url)) {
            if (!shareHandler.share(url)) {
                peeker?.onUrlLoading(url)
                view.loadUrl(url)
            }
        }

        return true
    }

    /**
     * Returns false when the dispatcher has been collected, so no dialog is shown without a live
     * host.
     */
    private fun canShowDialog(): Boolean {
        uriHandler.dispatcher?.let {
            return !it.isFinishing()
        }
        return false
    }
}
