/*
 * WebView client for the onboarding modal. It shows a progress dialog while each page loads, hides
 * it when loading ends, and watches navigation for the completion URL. When that URL appears,
 * completion goes back through dispatcher.passResult and then dispatcher.finish. The dispatcher
 * supplies both the context for the dialog and the result path.
 */
package am.planogr.planogram.activityresult.manualpost

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.view.createProgressDialog
import am.planogr.planogram.web.HttpAuthWebViewClient
import am.planogr.planogram.web.TalsalioUrlHandler
import am.planogr.planogram.web.WebDispatcher

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.annotation.StringRes

class ManualPostWebViewClient(val dispatcher: WebDispatcher) : HttpAuthWebViewClient() {

    /**
     * Created once with the dispatcher's context when the client is constructed, with cancelable =
     * false. onPageFinished is the only place in this class that dismisses it.
     */
    private val progressDialog = createProgressDialog(dispatcher.context, cancelable = false)

    private val uriHandler = TalsalioUrlHandler(dispatcher)

    private fun getString(@StringRes stringResId: Int): String? {
        uriHandler.dispatcher?.apply {
            return context?.getString(stringResId)
        }
        return null
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The dialog is not shown while the activity is finishing. A BadTokenException or
        // IllegalStateException from show is printed and ignored, so a closing window does not
        // stop the page load.
        if (canShowDialog()) {
            try {
                if(!progressDialog.isShowing) {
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

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Logger.i("manual-post-onboarding-webview", "Loading: ${request?.url}")
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger.i("manual-post-onboarding-webview", "Loading: $url")
        // This is a plain substring test: any URL containing onboarding/completed, anywhere in it,
        // ends the flow with result=true instead of being loaded.
        return if(url.contains("onboarding/completed")) {
            // Complete result and close
            dispatcher.passResult(Activity.RESULT_OK, Intent().apply { putExtra("result", true) })
            dispatcher.finish()
            true
        } else {
            // Other URLs load in this same WebView and true is returned, so no link opens outside
            // the modal.
            view.loadUrl(url)
            return true
        }
    }

    private fun canShowDialog(): Boolean  = uriHandler.dispatcher != null && !uriHandler.dispatcher!!.isFinishing()
}
