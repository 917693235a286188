package am.planogr.planogram.manager

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokAccount
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.tiktokLinkUri
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object TiktokManager {
    /**
     * Switches to another previously added TikTok account
     *
     * @param account         Account to switch to
     * @param callbacks success/failure callbacks
     */
    fun switchToAccount(
        account: TiktokAccount,
        callbacks: UserCallbacks?
    ) {
        // The server marks the account active first; local state and callbacks are updated only on
        // success, on the main thread.
        RestManager.api()
            .markUserAsActive(account.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                SocialAccountManager.setAccountActive(user!!)
                callbacks?.onSuccess(user)
            }) { throwable ->
                callbacks?.onFailure(Failure(Failure.FailType.UNKNOWN, throwable))
            }
    }

    /**
     * Starts the tiktok login flow
     *
     * @param context            Activity context
     * @param newAuthPreCb       dismissed before the flow starts
     * @param workspaceId allows to link an account in specified workspace
     */
    fun linkAccount(context: Context?, newAuthPreCb: NewAuthDismissCallback? = null, workspaceId: Int?) {
        // Dismissed before any check, so it runs even when context is null and nothing launches.
        newAuthPreCb?.dismiss()
        // For example, workspaceId 42 appends &set=42&switchTo=false to tiktokLinkUri; null leaves
        // it unchanged.
        var linkUri = tiktokLinkUri
        if (workspaceId != null) {
            linkUri += "&set=$workspaceId&switchTo=false"
        }

        // The builder runs before the context check; a null context returns silently and no
        // callback reports it.
        CustomTabsIntent.Builder().build().launchUrl(
            context ?: return,
            Uri.parse(UrlUtils.cleanUrl(linkUri))
        )
    }

    /**
     * Unlinks previously linked tiktok account
     * from platform side, then reloads user info.
     *
     * @param account the account user want to unlink
     * @param cb         callbacks
     */
    fun unlinkAccount(account: TiktokAccount, cb: UserCallbacks?) {
        // Unlink, then reload user info, so cb hears success only with the refreshed account; the
        // Boolean result is not checked, so false also reloads.
        GatewayManager.getInstance().unlink(null, account, object: Response<Boolean> {
            override fun onSuccess(result: Boolean?) {
                AccountManager.getInstance().reloadUserInfo(object : AccountManager.PGUserReloadListener {
                    override fun onUserReload(user: SocialAccount?, isChanged: Boolean) {
                        cb?.onSuccess(user)
                    }

                    override fun onFailure(error: Failure) {
                        error.cause?.printStackTrace()
                        cb?.onFailure(error)
                    }
                })
            }

            // Unlink errors are wrapped as UNKNOWN, while reload failures pass through unchanged.
            override fun onFailure(e: Throwable) {
                e.printStackTrace()
                cb?.onFailure(Failure(Failure.FailType.UNKNOWN, e))
            }
        })
    }
}
