/*
 * WebView client for onboarding that shows a progress dialog while pages load and intercepts
 * navigation. The string overload checks each URL in turn for logout, close, onboarding success,
 * Facebook auth failure, OAuth blocking, and then the TalsalioUrlHandler. The first three end the
 * screen by passing a result to the dispatcher and finishing it. The OAuth blocker and the URL
 * handler share the handler's dispatcher. Anything neither handles is reported to the peeker and
 * loaded in the same view.
 */
package am.planogr.planogram.activityresult.onboarding

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.utils.extensions.isFacebookAuthFailure
import am.planogr.planogram.utils.extensions.isOnboardingSuccess
import am.planogr.planogram.view.createProgressDialog
import am.planogr.planogram.web.HttpAuthWebViewClient
import am.planogr.planogram.web.LoginOauthBlockingHandler
import am.planogr.planogram.web.TalsalioUrlHandler
import am.planogr.planogram.web.UrlPeeker
import am.planogr.planogram.web.WebDispatcher

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog

import com.talsalio.shared.data.AccountType

class OnboardingWebViewClient(
        val dispatcher: WebDispatcher,
        val peeker: UrlPeeker? = null
) : HttpAuthWebViewClient() {
    /**
     * Built once from the dispatcher's context and not cancelable, so only onPageFinished closes
     * it.
     */
    private val progressDialog: AlertDialog = createProgressDialog(dispatcher.context, cancelable = false)
    private val uriHandler: TalsalioUrlHandler = TalsalioUrlHandler(dispatcher)
    private val oauthBlocker = LoginOauthBlockingHandler(uriHandler.dispatcher)

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        // Showing is skipped when the dispatcher is missing or finishing, and window errors from a
        // dead activity are printed, not thrown.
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
        // A shown dialog is dismissed even once the activity is finishing, so it never outlives
        // it; errors for a window that is already gone are caught.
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
        Logger.i("onboarding-webview-client", "Loading: ${request?.url}")
        // Only logs, then defers to the superclass.
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        Logger.i("onboarding-webview-client" , "Loading: $url" )

        val host = Uri.parse(url).host
        // Any host containing pinterest switches the blocker's account type before blockIfNeeded
        // runs below.
        if (host?.contains("pinterest") == true) {
            oauthBlocker.accountType = AccountType.pinterest
        }

        if (url == "talsalio.com://logout") {

            with(dispatcher) {
                val result = Intent().apply {
                    putExtra("result", LogOut)
                }
                // Logout still counts as OK, with the LogOut singleton under result.
                passResult(Activity.RESULT_OK, result)
                finish()
            }
            return true
        }

        if (url == "talsalio.com://close") {

            with(dispatcher) {
                // Close reports cancellation with an empty intent.
                passResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
            return true
        }

        if(url.isOnboardingSuccess()) {
            val accountManager = AccountManager.getInstance()
            // The user is reloaded first so the result carries the fresh account id; either
            // callback then finishes the screen.
            accountManager.reloadUserInfo(object : AccountManager.PGUserReloadListener{
                override fun onUserReload(acc: SocialAccount?, change: Boolean) {
                    with(dispatcher) {
                        val result = Intent().apply {
                            putExtra("result", AccountAdded(acc?.id))
                        }
                        passResult(Activity.RESULT_OK, result)
                        finish()
                    }
                }

                override fun onFailure(error: Failure) {
                    with(dispatcher) {
                        val result = Intent().apply {
                            // A failed reload is also reported as OK, with an Error wrapping the
                            // failure's cause under result.
                            putExtra("result", Error(error.cause))
                        }
                        passResult(Activity.RESULT_OK, result)
                        finish()
                    }
                }
            })
            // Returns true at once; the result arrives later from the reload callback.
            return true
        }

        if (url.isFacebookAuthFailure()){
            // The failed page is replaced by the Instagram link page in the same view.
            view.loadUrl("https://accounts-preprod.app.example/link/instagram")
            return true
        }

        if (oauthBlocker.blockIfNeeded(url)) {
            return true
        }


        // Only URLs that the handler rejects are reported to the peeker and loaded here.
        if (!uriHandler.handleUrl(view, url, false)) {
            peeker?.onUrlLoading(url)
            view.loadUrl(url)
        }

        // Always true, so the WebView never navigates by itself; every load goes through
        // view.loadUrl.
        return true
    }

    private fun getString(stringResId: Int): String? {
        return uriHandler.dispatcher?.context?.getString(stringResId)
    }

    /**
     * The dialog is shown only while a dispatcher exists and isn't finishing.
     */
    private fun canShowDialog(): Boolean {
        return uriHandler.dispatcher != null && uriHandler.dispatcher?.isFinishing() != true
    }

}
