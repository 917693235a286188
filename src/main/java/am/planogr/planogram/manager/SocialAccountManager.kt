/*
 * Routes social-account work (sign-in, linking, reauthorization, removal, switching, token checks)
 * to the Instagram, Pinterest or TikTok manager picked by the account's type; unmatched types fall
 * through to no action. Account and workspace state is read from AccountManager, and server calls
 * go through GatewayManager. Results come back through caller callbacks, not return values. init
 * stores the context and managers that later calls rely on. The object also keeps process-wide UI
 * state (a reauthentication-dialog flag and the one account-link modal it tracks) and exposes
 * reload and account-change events as Flows and LiveData built on AccountManager listeners.
 */
package am.planogr.planogram.manager

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.AccountReloadData
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokAccount
import am.planogr.corelib.model.TokenResult
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.operators.Tuple
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate
import am.planogr.planogram.activityresult.auth.instagram.Relink
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram
import am.planogr.planogram.dialog.AccountLinkRequiredModal
import am.planogr.planogram.utils.extensions.serverSettings

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.shared.data.AccountType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * As a Kotlin object, every field below is shared by the whole process. It is also a
 * CoroutineScope bound to the main dispatcher.
 */
object SocialAccountManager : CoroutineScope by CoroutineScope(Dispatchers.Main) {
    private lateinit var context: Context
    private lateinit var instagram: InstagramManager
    private lateinit var pinterest: PinterestManager
    private lateinit var tiktok: TiktokManager
    /**
     * Set to true just before a reauthentication confirmation is requested. Cleared only by that
     * dialog's button handlers or by the web-required notice's OK button.
     */
    private var reauthenticateDialogShowing = false
    /**
     * Holds the modal last built by launchAccountLinkerModal, so a new launch can dismiss the
     * previous one. It is nulled by hideAccountLinkDialog.
     */
    private var accountLinkRequiredModal: AlertDialog? = null

    /**
     * The default arguments take each platform's singleton; other arguments let callers supply
     * other managers. Reading any lateinit field before this runs throws
     * UninitializedPropertyAccessException.
     */
    fun init(
        context: Context,
        instagram: InstagramManager = InstagramManager.getInstance(),
        pinterest: PinterestManager = PinterestManager.getInstance(),
        tiktok: TiktokManager = TiktokManager
    ) {
        this.context = context
        this.instagram = instagram
        this.pinterest = pinterest
        this.tiktok = tiktok
    }

    /**
     * Throws before any platform call is made if context, instagram or pinterest has not been set
     * by init. Only signIn calls this check.
     */
    private fun checkForInitialization() {
        if (!::context.isInitialized)
            throw NotYetInitializedException(context)
        if (!::instagram.isInitialized)
            throw NotYetInitializedException(instagram)
        if (!::pinterest.isInitialized)
            throw NotYetInitializedException(pinterest)
    }

    @JvmStatic
    fun getActiveAccount(): Tuple2<SocialAccount, Workspace> {
        return Tuple2(AccountManager.getInstance().getActiveAccount(), AccountManager.getInstance().getActiveWorkspace())
    }

    @JvmStatic
    fun setAccountActive(account: SocialAccount) {
        AccountManager.getInstance().refreshFromNewLinkedActiveAccount(account)
    }

    @JvmStatic
    fun setWorkspaceActive(workspace: Workspace) {
        AccountManager.getInstance().updateWorkspaceActive(workspace)
    }

    @JvmOverloads
    @JvmStatic
    fun signIn(ctx: FragmentActivity? = null, accountType: AccountType, cb: SignInWithSocialAccountDispatcher) {
        checkForInitialization()

        when (accountType) {
            AccountType.instagram -> instagram.signInWithInstagram(ctx, cb)
            else -> Unit
        }
    }

    @JvmOverloads
    @JvmStatic
    fun signInToLink(
        context: Context?, accountType: AccountType,
        workspaceId: Int? = null,
        newAuthPreCb: NewAuthDismissCallback? = null,
        dispatcher: SignInWithSocialAccountDispatcher? = null
    ) {
        // Blocks linking only when the plan limit is exactly 1. For example, accountLimit 1 sends
        // AddAccountLimitException to the dispatcher and returns, while a limit of 5 or a null
        // plan continues. With a null dispatcher the refusal is silent.
        val planogramUser = AccountManager.getInstance().getPlanogramUser()
        val plan = planogramUser.plan
        if (plan?.accountLimit == 1) {
            dispatcher?.onFailure(AddAccountLimitException())
            return
        }

        // workspaceId reaches only TikTok, and the dispatcher reaches only Instagram. Pinterest
        // and TikTok get just the dismiss callback.
        when (accountType) {
            AccountType.instagram -> instagram.signInWithInstagramToLink(context, newAuthPreCb, dispatcher)
            AccountType.pinterest -> pinterest.linkAccount(context, newAuthPreCb)
            AccountType.tiktok -> tiktok.linkAccount(context, newAuthPreCb, workspaceId)
            else -> Unit
        }
    }

    @JvmStatic
    fun signInReauthorize(activity: FragmentActivity?, account: SocialAccount, callbacks: UserCallbacks) {
        when (account.type) {
            AccountType.instagram -> (account as InstagramUser).let {
                instagram.signInWithInstagramToAuthorizeUser(
                    activity,
                    it,
                    Relink(),
                    (account as InstagramUser).hasCommentPermission(),
                    callbacks
                )
            }
            else -> Unit
        }
    }

    @JvmStatic
    @JvmOverloads
    fun removeAccount(context: Context?, workspace: Workspace?, account: SocialAccount, convertToReminder: Boolean, cb: UserCallbacks? = null) {
        if (convertToReminder) {
            GatewayManager
                .getInstance()
                .convertToReminderAccount(
                    account.id?.toInt() ?: -1,
                    workspace == null,
                    object : Response<Boolean> {
                        // The Boolean result is ignored. Success triggers a user reload, and cb is
                        // called only after that reload finishes.
                        override fun onSuccess(result: Boolean?) {
                            AccountManager
                                .getInstance()
                                .reloadUserInfo(object : AccountManager.PGUserReloadListener {
                                    override fun onUserReload(account: SocialAccount?, isChanged: Boolean) {
                                        // cb gets the account reported by the reload, which may be
                                        // null.
                                        cb?.onSuccess(account)
                                    }

                                    override fun onFailure(error: Failure) {
                                        error.cause.printStackTrace()
                                        cb?.onFailure(error)
                                    }
                                })
                        }

                        override fun onFailure(e: Throwable) {
                            e.printStackTrace()
                            // Gateway errors are wrapped as an UNKNOWN Failure so every path
                            // reports the same Failure type.
                            cb?.onFailure(Failure(Failure.FailType.UNKNOWN, e))
                        }
                    })
        } else if (workspace != null) {
            // Removes the account from this workspace on the server, then reloads user info the
            // same way as the reminder path.
            GatewayManager
                .getInstance()
                .unlink(workspace, account, object : Response<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        AccountManager
                            .getInstance()
                            .reloadUserInfo(object : AccountManager.PGUserReloadListener {
                                override fun onUserReload(account: SocialAccount?, isChanged: Boolean) {
                                    cb?.onSuccess(account)
                                }

                                override fun onFailure(error: Failure) {
                                    error.cause.printStackTrace()
                                    cb?.onFailure(error)
                                }
                            })
                    }

                    override fun onFailure(e: Throwable) {
                        e.printStackTrace()
                        cb?.onFailure(Failure(Failure.FailType.UNKNOWN, e))
                    }
                })
        } else {
            // No workspace and no conversion, so removal is left to the platform manager. The cast
            // must match the account's type.
            when (account.type) {
                AccountType.instagram -> instagram.removeAccount(context, account as InstagramUser, cb)
                AccountType.pinterest -> pinterest.unlinkAccount(account as PinterestAccount, cb)
                AccountType.tiktok -> TiktokManager.unlinkAccount(account as TiktokAccount, cb)
                else -> Unit
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun switchTo(account: SocialAccount, cb: UserCallbacks? = null) {
        // Each cast assumes the account's class matches its type. A mismatch throws
        // ClassCastException.
        when (account.type) {
            AccountType.instagram -> instagram.switchToAccount(account as InstagramUser, cb)
            AccountType.pinterest -> pinterest.switchToAccount(account as PinterestAccount, cb)
            AccountType.tiktok -> TiktokManager.switchToAccount(account as TiktokAccount, cb)
            else -> Unit
        }
    }

    @JvmOverloads
    @JvmStatic
    fun selectAccountOfType(activity: FragmentActivity, accountType: AccountType, cb: UserCallbacks? = null) {
        // Only Instagram offers a picker. For other types cb is not called.
        when (accountType) {
            AccountType.instagram -> instagram.selectInstagramAccountWithPicker(activity, cb)
            else -> Unit
        }
    }

    @JvmStatic
    fun isUserAccessValid(account: SocialAccount?, cb: (Boolean) -> Unit) {
        when (account?.type) {
            AccountType.instagram ->
                instagram.validateUserAccess(account as InstagramUser, object : UserValidationCallbacks {
                    override fun onSuccess(user: SocialAccount, validToken: Boolean?) = cb(validToken ?: false)
                    override fun onFailure(error: String) = cb(false)
                })
            else -> Unit
        }
    }

    @JvmOverloads
    @JvmStatic
    fun isTokenValid(context: Context? = null, accountId: String?, accountTypeName: String?, skipBlackout: Boolean = false, cb: TokenValidationCallback) {
        when (accountTypeName) {
            "twitter", "pinterest" -> GatewayManager
                .getInstance()
                .isTokenValidForAccount(accountId, listOf(accountTypeName), object : Response<TokenResult> {
                    override fun onFailure(e: Throwable) = cb.onError(e)
                    // Twitter is valid only when the flag is true. An invalid Pinterest token
                    // inside the reauth blackout gives onNotChecked. For example, a blackout
                    // ending at 10:05 checked at 10:03 gives onNotChecked, and at 10:06 gives
                    // onExpired.
                    override fun onSuccess(result: TokenResult?) = when (accountTypeName) {
                        "twitter" -> if (result?.isValidTwitterToken == true) cb.onValid() else cb.onExpired()

                        "pinterest" ->
                            if (result?.isValidPinterestToken == true) {
                                cb.onValid()
                            } else {
                                if (System.currentTimeMillis() < SharedPreferencesManager.getInstance().pinterestReauthBlackoutTimer)
                                    cb.onNotChecked()
                                else
                                    cb.onExpired()
                            }
                        else -> cb.onExpired()
                    }
                })

            "instagram", "facebook" -> {
                // The cast assumes the id resolves to an InstagramUser for both the instagram and
                // facebook names.
                AccountManager
                    .getInstance()
                    .getAccountById(accountId)
                    .let { it as InstagramUser }
                    .let {
                        // Non-business accounts skip the Facebook token endpoint. No token means
                        // expired. Otherwise access is validated, and if it is invalid, switching
                        // to the account is tried, with its success counted as valid.
                        if (!it.isBusiness) {
                            if (it.token == null) {
                                cb.onExpired()
                            } else {
                                isUserAccessValid(it) { valid ->
                                    if (valid) {
                                        cb.onValid()
                                    } else {
                                        // A failed switch is reported as an error, and a cancelled
                                        // switch as a "Re-auth cancelled" error, not as expired.
                                        instagram.switchToAccount(it, object : UserCallbacks {
                                            override fun onSuccess(user: SocialAccount?) = cb.onValid()
                                            override fun onFailure(error: Failure) = cb.onError(error.cause)
                                            override fun onCancel() = cb.onError(Throwable("Re-auth cancelled"))
                                        })
                                    }
                                }
                            }
                            // let is inline, so this return leaves isTokenValid itself and the
                            // business-account check below never runs.
                            return
                        }

                        // Business accounts query the Facebook token status on the io scheduler,
                        // and the result is handled on the main thread.
                        ApiRouter.getFacebookTokenStatus(it)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ status ->
                                if (status.isValid) {
                                    cb.onValid()
                                } else if (!skipBlackout && System.currentTimeMillis() < SharedPreferencesManager.getInstance().facebookReauthBlackoutTimer) {
                                    cb.onNotChecked()
                                } else {
                                    cb.onExpired()
                                }
                            }, { cb.onError(it) })
                    }
            }
        }
    }

    @JvmStatic
    fun isTokenValid(context: Context?, account: SocialAccount?, cb: TokenValidationCallback) {
        // Uses the enum constant name as the type-name string and leaves skipBlackout false. A
        // null account yields a null name, so no callback fires.
        isTokenValid(context, account?.id, account?.type?.name, cb = cb)
    }

    @JvmOverloads
    @JvmStatic
    fun reauthenticateToken(context: FragmentActivity?, account: SocialAccount?, forFeature: Boolean = false, confirm: Boolean = true, callback: SignInWithSocialAccountDispatcher? = null) {
        // Returns silently, with no callback, when either argument is null.
        if (context == null || account == null) return

        when (account.type) {
            AccountType.instagram -> {
                // With confirm, the platform manager shows a prompt that reports to the listener.
                // Without it, reauthentication starts at once.
                if (confirm) {
                    val listener = DialogInterface.OnClickListener { di, i ->
                        when (i) {
                            // Declining sets a blackout 300000 ms (5 minutes) ahead. Until then,
                            // isTokenValid reports an invalid Facebook token as not checked rather
                            // than expired.
                            DialogInterface.BUTTON_NEGATIVE -> {
                                reauthenticateDialogShowing = false
                                di.dismiss()
                                SharedPreferencesManager
                                    .getInstance()
                                    .facebookReauthBlackoutTimer = System.currentTimeMillis() + 300000
                            }

                            DialogInterface.BUTTON_POSITIVE -> {
                                reauthenticateDialogShowing = false
                                di.dismiss()

                                // Starts Instagram sign-in in re-authenticate mode with the
                                // "fbauto" parameter set to "1". The outcome goes to callback.
                                SignInWithInstagram(context, ReAuthenticate(
                                    mapOf("fbauto" to "1")
                                )).start(callback)
                            }
                        }
                    }
                    reauthenticateDialogShowing = true
                    // forFeature only chooses which confirmation prompt the Instagram manager
                    // shows.
                    if (forFeature) InstagramManager.getInstance().reauthorizeFacebookTokenForFeature(context, listener)
                    else InstagramManager.getInstance().reauthorizeFacebookToken(context, listener)
                } else {
                    SignInWithInstagram(context, ReAuthenticate(
                        mapOf("fbauto" to "1")
                    )).start(callback)
                }
            }

            AccountType.pinterest -> {
                if (confirm) {
                    val listener = DialogInterface.OnClickListener { di, i ->
                        when (i) {
                            DialogInterface.BUTTON_NEGATIVE -> {
                                reauthenticateDialogShowing = false
                                di.dismiss()
                                // Same 5-minute blackout, stored separately and read by the
                                // Pinterest branch of isTokenValid.
                                SharedPreferencesManager
                                    .getInstance()
                                    .pinterestReauthBlackoutTimer = System.currentTimeMillis() + 300000
                            }

                            DialogInterface.BUTTON_POSITIVE -> {
                                // When server settings disable in-app Pinterest linking, a notice
                                // is shown instead of starting a link flow.
                                if (!SharedPreferencesManager.getInstance().serverSettings.isPinterestAccountLinkEnabled) {
                                    MaterialAlertDialogBuilder(context)
                                        .setTitle(R.string.pinterest_account_link_requires_web_title)
                                        .setMessage(R.string.pinterest_account_link_requires_web_message)
                                        .setNegativeButton(R.string.ok) { di, i ->
                                            di.dismiss()
                                            reauthenticateDialogShowing = false
                                        }
                                        .show()
                                } else {
                                    // Relinking reuses signInToLink. Its dismiss callback closes
                                    // the confirmation dialog, and the dispatcher ignores every
                                    // outcome. type is non-null here because it matched pinterest.
                                    signInToLink(context, account.type!!, null, object : NewAuthDismissCallback {
                                        override fun dismiss() {
                                            di.dismiss()
                                        }
                                    }, object : SignInWithSocialAccountDispatcher {
                                        override fun onSuccess(result: String?) = Unit
                                        override fun onFailure(failure: Throwable) = Unit
                                        override fun onCancel() = Unit
                                    })
                                }
                            }
                        }
                    }
                    reauthenticateDialogShowing = true
                    // forFeature is passed on to the Pinterest prompt.
                    PinterestManager.getInstance().reauthorizeToken(context, listener, forFeature)
                } else {
                    // Same server-setting check as the confirmed path. No dismiss callback is
                    // passed because no confirmation dialog is open.
                    if (!SharedPreferencesManager.getInstance().serverSettings.isPinterestAccountLinkEnabled) {
                        MaterialAlertDialogBuilder(context)
                            .setTitle(R.string.pinterest_account_link_requires_web_title)
                            .setMessage(R.string.pinterest_account_link_requires_web_message)
                            .setNegativeButton(R.string.ok) { di, i ->
                                di.dismiss()
                                reauthenticateDialogShowing = false
                            }
                            .show()
                    } else {
                        signInToLink(context, account.type!!, null, null, object : SignInWithSocialAccountDispatcher {
                            override fun onSuccess(result: String?) = Unit
                            override fun onFailure(failure: Throwable) = Unit
                            override fun onCancel() = Unit
                        })
                    }
                }
            }
            else -> Unit
        }
    }

    @JvmOverloads
    @JvmStatic
    fun launchAccountLinkerModal(context: FragmentActivity?, welcome: Boolean = false, addBackToSignIn: Boolean = false, withComments: Boolean = false, newAuthPreCb: NewAuthDismissCallback? = null, cb: AccountLinkRequiredModal.OnLinkRequestedListener) {
        // Any modal still showing is dismissed first, so only the newly built one stays up.
        if (accountLinkRequiredModal?.isShowing == true) {
            accountLinkRequiredModal?.dismiss()
        }
        // If any step of the ?. chain yields null, the field becomes null and show is skipped.
        accountLinkRequiredModal = AccountLinkRequiredModal
            .with(context)
            ?.asWelcome(welcome)
            ?.withBackToSignIn(addBackToSignIn)
            ?.withComments(withComments)
            ?.withNewAuthDismiss(newAuthPreCb)
            ?.listener(cb)
            ?.build()

        accountLinkRequiredModal?.show()
    }

    @JvmStatic
    fun isOauthLoginAllowed(accountType: AccountType?): Boolean = when (accountType) {
        AccountType.instagram -> true
        AccountType.pinterest -> !serverSettings.shouldBlockOauthForPinterest()
        else -> false
    }

    @JvmStatic
    fun isAccountLinkDialogShowing() = accountLinkRequiredModal?.isShowing ?: false

    @JvmStatic
    fun hideAccountLinkDialog() {
        accountLinkRequiredModal?.dismiss()
        // Dropping the reference makes isAccountLinkDialogShowing report false afterwards.
        accountLinkRequiredModal = null
    }

    @JvmStatic
    val isInstagram: Boolean
        get() {
            val account = AccountManager.getInstance().getActiveAccount()
            // False when there is no active account.
            return (account?.type == AccountType.instagram)
        }

    @JvmStatic
    val isPinterest: Boolean
        get() {
            val account = AccountManager.getInstance().getActiveAccount()
            return (account?.type == AccountType.pinterest)
        }

    @JvmStatic
    fun activeAccountChanges(): LiveData<AccountChangeEvent> = liveData {
        // With no active account type, tracking starts from instagram.
        var lastType: AccountType? = getActiveAccount()?._1?.type ?: AccountType.instagram

        // Initial value
        emit(AccountChangeEvent(getActiveAccount(), false))

        // The liveData builder runs this collection while the LiveData is observed.
        accountChanges().collect { value ->
            val account = value?._1
            when {
                // A null account with a null workspace is reported as unchanged.
                account == null && value?._2 == null -> emit(AccountChangeEvent(value, false))
                account != null -> {
                    // For example, with lastType instagram, a Pinterest account gives changed true
                    // and moves lastType to pinterest. A second Pinterest account then gives
                    // false.
                    val changed = account.type != lastType
                    lastType = account.type

                    emit(AccountChangeEvent(value, changed))
                }
                else -> {
                    // A null account with a workspace present is always reported as changed.
                    emit(AccountChangeEvent(value, true))
                }
            }
        }
    }

    /**
     * Registers a reload listener when collection starts and turns each callback into Success or
     * Error. send suspends, so each callback launches a coroutine to deliver it.
     */
    suspend fun accountReloads(): Flow<AccountReloadData> {
        return callbackFlow {
            val listener = object : AccountManager.PGUserReloadListener {
                override fun onUserReload(account: SocialAccount?, isChanged: Boolean) {
                    launch {
                        send(AccountReloadData.Success(account, isChanged))
                    }
                }

                override fun onFailure(error: Failure) {
                    launch {
                        send(AccountReloadData.Error(error))
                    }
                }
            }

            AccountManager.getInstance().addUserReloadListener(listener)

            // Keeps the flow open until the collector stops, then unregisters the listener so
            // AccountManager no longer holds it.
            awaitClose {
                AccountManager.getInstance().removeUserReloadListener(listener)
                cancel()
            }
        }.flowOn(Dispatchers.Main)
    }

    /**
     * Same listener-to-flow pattern as accountReloads, emitting each account and workspace pair
     * from AccountManager's change listener.
     */
    suspend fun accountChanges(): Flow<Tuple2<out SocialAccount, Workspace>> {
        return callbackFlow {
            val listener = AccountManager.PGAccountChangeListener { account, workspace ->
                launch {
                    send(Tuple(account, workspace))
                }
            }

            AccountManager.getInstance().addAccountChangeListener(listener)

            // Removing the listener on close is what ends delivery for a cancelled collector.
            awaitClose {
                AccountManager.getInstance().removeAccountChangeListener(listener)
                cancel()
            }
        }.flowOn(Dispatchers.Main)
    }
}
