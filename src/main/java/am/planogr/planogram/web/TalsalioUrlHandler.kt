/*
 * Routes URLs caught by a web view to native actions: composing mail, opening deeplinks or an
 * external browser, logout, closing, the billing store, and authentication results. handleUrl
 * checks its cases top to bottom and returns true when it took the URL, false so the caller may
 * load it itself. Every action goes through the WebDispatcher, which is held only weakly. Once
 * that is gone, six of the seven branches return false. Authentication branches hand a result back
 * through passResult and finish, either with the Instagram callback URL or after AccountManager
 * reloads the user.
 */
package am.planogr.planogram.web

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.SocialAccount
import am.planogr.planogram.R
import am.planogr.planogram.store.StoreStripeActivity
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.canBeHandled
import am.planogr.planogram.utils.extensions.StringExtensions
import am.planogr.planogram.utils.extensions.isSuccessfulAuthentication
import am.planogr.planogram.utils.extensions.isSuccessfulFacebookReAuthentication
import am.planogr.planogram.utils.extensions.isSuccessfulIgAuthentication
import am.planogr.planogram.utils.extensions.isWebDeeplink

import android.app.Activity
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast

import java.lang.ref.WeakReference

open class TalsalioUrlHandler(
    dispatcher: WebDispatcher
) {
    /**
     * A weak reference does not keep the dispatcher from being garbage collected, so every read
     * through dispatcher must allow for null.
     */
    private val dispatcherRef = WeakReference(dispatcher)

    val dispatcher: WebDispatcher? get() = dispatcherRef.get()

    private val isLoggedIn: Boolean
        get() = AccountManager.getInstance().isUserLoggedIn

    /**
     * The first matching branch wins, so the order of cases matters. closeCaller only affects the
     * deeplink, pgexternal and billing branches. view is used only to reload after a mail link.
     */
    open fun handleUrl(view: WebView? = null, url: String, closeCaller: Boolean = true): Boolean {
        return when {
            MailTo.isMailTo(url) -> {
                dispatcher?.let {
                    val intent = StringExtensions.generateEmail(url)
                    if (intent != null && intent.canBeHandled(it.context)) {
                        it.startActivity(intent)
                    }
                    // The page reloads whether or not an app was found to handle the mail intent.
                    view?.reload()
                    return true
                }
                return false
            }

            url.isWebDeeplink -> {
                dispatcher?.let {
                    it.startActivity(
                            UrlUtils.getUrlLaunchIntent(
                                    it.context,
                                    UrlUtils.handleWebDeeplink(Uri.parse(url)),
                                    "TALSALIO",
                                    true
                            )
                    )
                    if (closeCaller) {
                        it.finish()
                    }
                    return true
                }
                return false
            }

            url.startsWith("pgexternal:") -> {
                dispatcher?.let {
                    val externalUrl = url.replace("pgexternal:", "https:")
                    it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)))
                    if (closeCaller) {
                        it.finish()
                    }
                    return true
                }
                return false
            }

            // This is an exact string match: a trailing slash or a query string makes the URL fall
            // through to later cases.
            url == "talsalio.com://logout" -> {
                dispatcher?.let {
                    it.triggerLogout()
                    return true
                }
                return false
            }

            url == "talsalio.com://close" -> {
                dispatcher?.let {
                    it.finish()
                    return true
                }
                return false
            }

            url.startsWith("talsalio.com://billing") -> {
                dispatcher?.let {
                    if (AccountManager.getInstance().planogramUser.canUpdateBilling()) {
                        val referrer = try {
                            Uri.parse(url).getQueryParameter("referrer")
                        } catch (e: Exception) {
                            null
                        } ?: "billing"
                        val intent = StoreStripeActivity.newIntent(it.context, referrer)
                        // FORWARD_RESULT hands this activity's result target to the store
                        // activity, so a result set there still reaches the original caller after
                        // this one finishes.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        it.startActivity(intent)
                        if (closeCaller) {
                            it.finish()
                        }
                    } else {
                        // Without billing access, the URL is still reported as handled, so the web
                        // view does not load it.
                        Toast.makeText(it.context, R.string.store_error_no_access, Toast.LENGTH_SHORT).show()
                    }
                    return true
                }
                return false
            }

            // When logged in, the Instagram token path is tried first, and accounts are reloaded
            // only if it declines. When logged out, only the token path runs. This branch returns
            // true even when the dispatcher is gone.
            url.isSuccessfulAuthentication() -> {
                when {
                    url.isSuccessfulIgAuthentication() -> {
                        if (isLoggedIn) {
                            if (!handleInstagramAccessToken(url, dispatcher)) {
                                dispatcher.reloadAccounts(isReauth = url.isSuccessfulFacebookReAuthentication())
                            }
                        } else {
                            handleInstagramAccessToken(url, dispatcher)
                        }
                    }
                    else -> dispatcher.reloadAccounts(isReauth = url.isSuccessfulFacebookReAuthentication())
                }
                return true
            }

            else -> return false
        }
    }

    /**
     * Succeeds only if the URL contains the access-token marker and the dispatcher is still alive.
     * It returns the whole URL under the "uri" extra with RESULT_OK, then finishes.
     */
    private fun handleInstagramAccessToken(url: String, dispatcher: WebDispatcher?): Boolean {
        if (url.contains("ig-authenticate/success?access_token")) {
            dispatcher?.let {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("uri", url)
                intent.putExtras(bundle)
                it.passResult(Activity.RESULT_OK, intent)
                it.finish()
                return true
            }
        }

        return false
    }

    /**
     * Reloads the user's info. On success and on failure alike, it returns RESULT_OK with an empty
     * Intent and finishes the dispatcher captured at call time.
     */
    private fun WebDispatcher?.reloadAccounts(isReauth: Boolean) {
        AccountManager.getInstance().reloadUserInfo(object : AccountManager.PGUserReloadListener {
            override fun onUserReload(user: SocialAccount?, isChanged: Boolean) {
                this@reloadAccounts?.let {
                    val intent = Intent()
                    it.passResult(Activity.RESULT_OK, intent)
                    it.finish()
                }
            }

            override fun onFailure(error: Failure) {
                this@reloadAccounts?.let {
                    val intent = Intent()
                    it.passResult(Activity.RESULT_OK, intent)
                    it.finish()
                }
            }
        })
    }
}
