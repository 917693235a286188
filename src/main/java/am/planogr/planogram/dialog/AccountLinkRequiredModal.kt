/*
 * Shows a dialog that cannot be cancelled, telling the user no social account is linked and
 * offering to link one or log out. The message and buttons are fixed in the constructor, while the
 * fluent setters only store options that build() and the button handlers read later. Callers get
 * an instance from with(), chain setters, call build() and show the result. The handlers act on
 * the dialog that build() created last.
 */
package am.planogr.planogram.dialog

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.SocialAccount
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher
import am.planogr.planogram.manager.NewAuthDismissCallback
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.utils.extensions.serverSettings

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.shared.data.AccountType

class AccountLinkRequiredModal private constructor(context: FragmentActivity) {
    private val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)
    /**
     * Set by build() and null until then, so before build() runs the handlers' dismiss calls do
     * nothing and isShowing() returns false.
     */
    private var dialog: AlertDialog? = null
    private var onLinkRequestedListener: OnLinkRequestedListener? = null
    private var asWelcome = false
    private var withBackToSignIn = false
    private var withComments = false
    private var withNewAuthDismissCallback: NewAuthDismissCallback? = null

    init {
        // Back presses and outside taps cannot close the dialog, so the user has to pick one of
        // its buttons.
        builder.setCancelable(false)
        builder.setNeutralButton(R.string.log_out) { _, _ ->
            dialog?.dismiss()
            onLinkRequestedListener?.onSignOutRequested()
        }
        // When an Instagram account can be added, the positive button links Instagram, and the
        // negative button links Pinterest if the server setting enables it. Otherwise only the
        // log-out button is offered, with the matching message.
        if (AccountManager.getInstance().planogramUser.canAddInstagramAccount()) {
            builder.setMessage(R.string.home_no_accounts_linked)
            builder.setPositiveButton(R.string.home_link_ig_account) { _, _ ->
                linkAccount(context, AccountType.instagram)
            }
            if (serverSettings.isPinterestAccountLinkEnabled) {
                builder.setNegativeButton(R.string.home_link_pinterest_account) { _, _ ->
                    linkAccount(context, AccountType.pinterest)
                }
            }
        } else {
            builder.setMessage(R.string.home_no_accounts_linked_cant_add)
        }
    }

    companion object Factory {
        @JvmStatic
        fun with(context: FragmentActivity?): AccountLinkRequiredModal? {
            // A null activity yields null instead of an exception, so callers chain on it with a
            // safe call.
            return if (context == null) null else AccountLinkRequiredModal(context)
        }
    }

    fun listener(callback: OnLinkRequestedListener): AccountLinkRequiredModal {
        onLinkRequestedListener = callback
        return this
    }

    fun asWelcome(welcome: Boolean): AccountLinkRequiredModal {
        asWelcome = welcome
        return this
    }

    fun withBackToSignIn(back: Boolean): AccountLinkRequiredModal {
        withBackToSignIn = back
        return this
    }

    fun withComments(comments: Boolean): AccountLinkRequiredModal {
        withComments = comments
        return this
    }


    fun withNewAuthDismiss(cb: NewAuthDismissCallback?): AccountLinkRequiredModal {
        withNewAuthDismissCallback = cb
        return this
    }

    fun build(): AlertDialog {
        // The title is applied here rather than in asWelcome(), so asWelcome() must be called
        // before build() to have any effect.
        if (asWelcome) {
            builder.setTitle(R.string.welcome)
        }
        // Each call creates a new dialog from the same builder and replaces the stored reference.
        dialog = builder.create()
        return dialog!!
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    private fun linkAccount(context: FragmentActivity, accountType: AccountType) {
        // Dismisses first, then starts sign-in for the given account type. Only a successful
        // sign-in notifies the listener, and it passes null rather than the linked account.
        dialog?.dismiss()
        SocialAccountManager.signInToLink(context, accountType,
            newAuthPreCb = withNewAuthDismissCallback,
            dispatcher = object : SignInWithSocialAccountDispatcher {
                override fun onSuccess(userId: String?) {
                    onLinkRequestedListener?.onAccountLinked(null)
                }

                override fun onCancel() {
                }

                override fun onFailure(e: Throwable) {
                }
            }
        )
    }

    interface OnLinkRequestedListener {
        fun onAccountLinked(account: SocialAccount?)
        fun onSignOutRequested()
    }
}
