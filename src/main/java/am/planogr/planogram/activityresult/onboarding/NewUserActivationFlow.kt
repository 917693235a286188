/*
 * Starts web onboarding for a new user in a Custom Tab. start needs a non-null context. It builds
 * an HTTPS onboarding URL that carries the current account token as the state parameter and
 * records the user's registration details. It then cleans the URL and sends it through
 * ReactiveActivityResult, and the given dispatcher receives the outcome.
 */
package am.planogr.planogram.activityresult.onboarding

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.ActivityResultContainer
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.identityUser

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import java.util.Date

/**
 * The no-history flag keeps the tab out of the back stack once the user leaves it.
 */
fun getCustomTabIntent(): Intent = CustomTabsIntent.Builder()
        .build().intent.apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        }

class NewUserActivationFlow(private val ctx: Context?) : ActivityResultContainer<UserActivationDispatcher>() {
    companion object {
        private const val ONBOARDING_PATH: String = "onboarding"
        private const val HTTPS_SCHEME: String = "https"
        private const val TAG: String = ONBOARDING_PATH
        private const val STATE_PARAM: String = "state"
    }

    override fun start(cb: UserActivationDispatcher?) {
        // A null context is logged and start returns without calling the dispatcher, so cb gets no
        // callback at all.
        ctx.let { localCtx ->
            if (localCtx == null) {
                Logger.e(Context::class.java.simpleName, "context instance is null.")
                return
            }

            val rar = ReactiveActivityResult(localCtx)

            val url = Uri.Builder()
                    .scheme(HTTPS_SCHEME)
                    .authority(localCtx.getString(R.string.web_url,
                            localCtx.getString(R.string.accounts_sub_domain)))
                    .path(ONBOARDING_PATH)
                    .appendQueryParameter(STATE_PARAM, AccountManager.getInstance().token)
                    .build()
                    .toString()

            identityUser(
                localCtx,
                namedUserExtras = mapOf(
                    "registration_source" to "android",
                    "user_created_at" to Date(),
                ),
            )

            getCustomTabIntent()
                .apply {
                    val cleanUrl = UrlUtils.cleanUrl(url)
                    data = Uri.parse(cleanUrl)
                }.let { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Clear-top is added to the no-history flag before sending.
                    sendIntent(rar, intent, cb)
                }
        }
    }
}
