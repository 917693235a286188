/*
 * Decides whether a URL loaded during a web login should be stopped because OAuth sign-in is not
 * allowed for the current accountType, and shows an alert when it stops one. Callers set
 * accountType first, then call blockIfNeeded for each URL and treat true as blocked.
 */
package am.planogr.planogram.web

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.manager.SocialAccountManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.shared.data.AccountType

class LoginOauthBlockingHandler(val dispatcher: WebDispatcher?) {

    var accountType = AccountType.instagram

    fun blockIfNeeded(url: String): Boolean {

        if (SocialAccountManager.isOauthLoginAllowed(accountType)) {
            return false
        }

        Logger.i("oauth-blocker", url)

        if (url.startsWith(OauthProvider.Google.urlReference)) {
            block()
            return true
        }

        // Facebook login reached from within the Pinterest login page is blocked as well
        if (url.startsWith(OauthProvider.Facebook.urlReference)) {
            if (accountType == AccountType.pinterest && url.contains("www.pinterest")) {
                block()
                return true
            }
        }

        return false
    }

    private fun block() {
        // With no dispatcher, no dialog appears, yet blockIfNeeded still reports the URL as
        // blocked; the name shown is capitalised, so pinterest becomes Pinterest.
        dispatcher?.let { webDispatcher ->
            MaterialAlertDialogBuilder(webDispatcher.context)
                .setTitle(R.string.oauth_authentication_disabled_title)
                .setMessage(
                    String.format(
                        webDispatcher.context.getString(R.string.oauth_authentication_disabled_message),
                        accountType.name.replaceFirstChar { it.titlecase() }
                    )
                )
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
        }
    }
}
