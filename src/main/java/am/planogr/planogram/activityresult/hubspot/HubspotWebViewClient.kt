/*
 * Drives the landing page WebView: it shows a non-cancelable progress dialog while each page
 * loads, and for each navigated url decides whether the hosting WebDispatcher should finish with
 * RESULT_OK. Urls go through HubspotDeeplinkResolver first, then fixed path fragments; anything
 * else is loaded in the same WebView.
 */
package am.planogr.planogram.activityresult.hubspot

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.view.createProgressDialog
import am.planogr.planogram.web.HttpAuthWebViewClient
import am.planogr.planogram.web.HubspotDeeplinkResolver
import am.planogr.planogram.web.WebDispatcher
import android.annotation.TargetApi
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class HubspotWebViewClient(
        val dispatcher: WebDispatcher,
        referrer: String? = null
) : HttpAuthWebViewClient() {

    /**
     * Built once per client from the dispatcher's context; not cancelable, so the user cannot
     * dismiss it while a page loads.
     */
    private val progressDialog: AlertDialog = createProgressDialog(dispatcher.context, cancelable = false)

    private val deeplinkResolver = HubspotDeeplinkResolver(dispatcher, referrer)

    private fun getString(@StringRes stringResId: Int) =
            deeplinkResolver.dispatcher?.context?.getString(stringResId)

    @Suppress("DEPRECATION")
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Skipped once the dispatcher is finishing; the catches cover a window that is no longer
        // valid when show or dismiss runs.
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

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Logger.i(TAG, "Loading: ${request?.url}")
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger.i(TAG, "Loading: $url")
        when {
            deeplinkResolver.handleUrl(view, url) -> {
                dispatcher.passResult(RESULT_OK, Intent())
                dispatcher.finish()
            }
            url.contains("onboarding/completed") -> {
                dispatcher.passResult(RESULT_OK, Intent().putExtra("result", true))
                dispatcher.finish()
                return true
            }
            url.contains("pro/upgrade") -> {
                dispatcher.passResult(RESULT_OK, Intent())
                dispatcher.finish()
            }
            else -> {
                view.loadUrl(url)
            }
        }
        // Returning true in every branch tells the WebView not to load the url itself; the else
        // branch loads it explicitly.
        return true
    }

    private fun canShowDialog() = with(deeplinkResolver) {
        dispatcher != null && !dispatcher!!.isFinishing()
    }

    companion object {
        private const val TAG = "hubspot-webview-client"
    }
}
