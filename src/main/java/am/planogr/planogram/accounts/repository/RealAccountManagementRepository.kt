/*
 * Lists, switches, adds and removes the signed-in user's social accounts, and wraps the workspace
 * gateway calls as suspending functions. Account lists are read from AccountManager. Changes go
 * through SocialAccountManager, and its callbacks are turned into state objects passed to a
 * callback the caller supplies. Callback-style gateway and reload APIs are bridged to coroutines
 * with suspendCancellableCoroutine: some resume with null or false on failure, others rethrow. The
 * class is its own CoroutineScope on the IO dispatcher, which loadAccounts and a successful add
 * use to run the user reload. AccountPreferences holds "added" flags that canAdd sets and
 * hasSeenNewBadge reads.
 */
package am.planogr.planogram.accounts.repository

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.AccountData
import am.planogr.corelib.model.CustomPlatformInput
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.GraphQLException
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.TalsalioAccount
import am.planogr.corelib.model.ReminderAccountInput
import am.planogr.corelib.model.Settings
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokAccount
import am.planogr.corelib.model.TokenResult
import am.planogr.corelib.model.User
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.corelib.tokens.storage.TokenStorage
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.AccountAddState
import am.planogr.planogram.accounts.model.AccountRefreshState
import am.planogr.planogram.accounts.model.AccountRemovalState
import am.planogr.planogram.accounts.model.AccountSwitchState
import am.planogr.planogram.accounts.preferences.AccountPreferences
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher
import am.planogr.planogram.avatar.AvatarDrawable
import am.planogr.planogram.manager.AddAccountLimitException
import am.planogr.planogram.manager.NoOpUserCallbacks
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.manager.UserCallbacks
import am.planogr.planogram.utils.extensions.accounts
import am.planogr.planogram.utils.extensions.instagramAccounts
import am.planogr.planogram.utils.extensions.pinterestAccounts
import am.planogr.planogram.utils.extensions.tiktokAccounts
import androidx.fragment.app.FragmentActivity
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.fromName
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Real implementation of [AccountManagementRepository].
 * Manages accounts through the planogram account manager and workspace gateway.
 */
class RealAccountManagementRepository(
    private val activityContext: FragmentActivity?,
    private val accountManager: AccountManager,
    private val accountPreferences: AccountPreferences,
    private val serverSettings: Settings,
    private val tokenStorage: TokenStorage
) : AccountManagementRepository,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override val planogramUser: User get() = accountManager.planogramUser

    /**
     * Returns whatever AccountManager currently holds, without reloading; loadAccounts is the
     * variant that reloads user info first.
     */
    override fun getAccounts(type: AccountType?): List<SocialAccount> = listAccounts(type)

    /**
     * The reload runs in this repository's own IO scope rather than the caller's scope, and the
     * suspended caller resumes only once refresh has produced a result and the list has been read.
     */
    override suspend fun loadAccounts(type: AccountType?): List<SocialAccount> = suspendCancellableCoroutine { continuation ->
        launch {
            // Stored tokens are cleared once the reload succeeds so the refreshed user info decides
            // which accounts exist; a failed reload keeps them for the accounts still listed.
            if (refresh() == AccountRefreshState.Success) tokenStorage.clear()
            // The current list is returned whether or not the reload succeeded.
            continuation.resume(listAccounts(type))
        }
    }

    /**
     * Builds avatars keyed by account id. Accounts without an id are skipped, and with no activity
     * the map is empty, because AvatarDrawable.create needs the activity as its context.
     */
    fun getAvatars(type: AccountType?): Map<String, AvatarDrawable> = buildMap {
        listAccounts(type).forEach { account ->
            val id = account.id
            if (id != null && activityContext != null) {
                put(id, AvatarDrawable.create(activityContext, account))
            }
        }
    }

    /**
     * A null type, or any type other than the three listed, falls through to the full list of
     * accounts.
     */
    private fun listAccounts(type: AccountType?): List<SocialAccount> = when (type) {
        AccountType.instagram -> accountManager.instagramAccounts()
        AccountType.pinterest -> accountManager.pinterestAccounts()
        AccountType.tiktok -> accountManager.tiktokAccounts()
        else -> accountManager.accounts()
    }

    /**
     * Pinterest is always allowed here, while Instagram and TikTok defer to the user's own checks.
     * Any other type is refused.
     */
    override fun hasAddPermissionFor(type: AccountType): Boolean = when (type) {
        AccountType.instagram -> accountManager.planogramUser.canAddInstagramAccount()
        AccountType.pinterest -> true
        AccountType.tiktok -> accountManager.planogramUser.canAddTiktokAccount()
        else -> false
    }

    /**
     * Instagram and TikTok are always enabled, Pinterest depends on a server setting, and every
     * other type is disabled.
     */
    override fun isAccountTypeEnabled(type: AccountType): Boolean = when (type) {
        AccountType.instagram -> true
        AccountType.tiktok -> true
        AccountType.pinterest -> serverSettings.isPinterestEnabled
        else -> false
    }

    /**
     * The account is looked up by id and handled according to its type. The three supported types
     * report InProgress before the switch starts. A type outside those three gets no callback at
     * all, so callers must not wait on one.
     */
    override fun switchAccount(accountId: String, callback: (AccountSwitchState) -> Unit) {
        val account = accountManager.getAccountById(accountId)
        when (account.type) {
            AccountType.instagram -> {
                // Only the Instagram path needs the activity. Without it, Failed is reported
                // straight away, with no InProgress before it.
                if (activityContext == null) {
                    callback(AccountSwitchState.Failed(Throwable("activity was null")))
                    return
                }
                callback(AccountSwitchState.InProgress)
                // Instagram accounts are passed on as InstagramUser, relying on accounts of that
                // type being that class. The other types pass the SocialAccount unchanged.
                SocialAccountManager.switchTo(account as InstagramUser, object : UserCallbacks {
                    override fun onSuccess(user: SocialAccount?) {
                        LogInstrumentation.d("accounts", "success")
                        callback(AccountSwitchState.Success)
                    }

                    override fun onFailure(error: Failure) {
                        // Only the failure cause is logged, and the same cause is carried in the
                        // Failed state.
                        LogInstrumentation.d("accounts", "error=${error.cause}")
                        callback(AccountSwitchState.Failed(error.cause))
                    }

                    override fun onCancel() {
                        callback(AccountSwitchState.Cancelled)
                    }
                })
            }

            AccountType.pinterest -> {
                callback(AccountSwitchState.InProgress)
                SocialAccountManager.switchTo(account, object : UserCallbacks {
                    override fun onSuccess(user: SocialAccount?) {
                        callback(AccountSwitchState.Success)
                    }

                    override fun onFailure(error: Failure) {
                        callback(AccountSwitchState.Failed(error.cause))
                    }

                    override fun onCancel() {
                        callback(AccountSwitchState.Cancelled)
                    }
                })
            }

            AccountType.tiktok -> {
                callback(AccountSwitchState.InProgress)
                SocialAccountManager.switchTo(account, object : UserCallbacks {
                    override fun onSuccess(user: SocialAccount?) {
                        callback(AccountSwitchState.Success)
                    }

                    override fun onFailure(error: Failure) {
                        callback(AccountSwitchState.Failed(error.cause))
                    }

                    override fun onCancel() {
                        callback(AccountSwitchState.Cancelled)
                    }
                })
            }

            else -> Unit
        }
    }

    /**
     * Checking has a side effect: asking about Pinterest or TikTok marks that type as added, even
     * when the answer is false. From then on hasSeenNewBadge reports true for it. Every other type
     * returns true and sets no flag.
     */
    override fun canAdd(type: AccountType): Boolean = when (type) {
        AccountType.pinterest -> {
            accountPreferences.hasAddedPinterest = true
            serverSettings.isPinterestAccountLinkEnabled
        }

        AccountType.tiktok -> {
            accountPreferences.hasAddedTikTok = true
            accountManager.planogramUser.canAddTiktokAccount()
        }

        else -> true
    }

    /**
     * InProgress is reported first in every case, even when the TikTok limit check then ends the
     * attempt with AddAccountLimit.
     */
    override fun addAccount(type: AccountType, workspaceId: Int?, callback: (AccountAddState) -> Unit) {
        callback(AccountAddState.InProgress)

        if (type == AccountType.tiktok) {
            val tiktokAccounts = accountManager.tiktokAccounts()
            // TikTok limit, worked through. With 0 accounts, no limit. With 1 account, the limit
            // applies unless the plan is professional. With 2 or more, the limit applies on any
            // plan, since size > 1 alone is enough.
            val hasLimitReached = tiktokAccounts.size > 1 || (tiktokAccounts.isNotEmpty() && accountManager.planogramUser.plan.isProfessional.not())
            if (hasLimitReached) {
                callback(AccountAddState.AddAccountLimit)
                return
            }
        }

        // The activity is passed on even when it is null. The workspace id decides which workspace
        // the new link is attached to.
        SocialAccountManager.signInToLink(
            activityContext,
            type,
            workspaceId,
            dispatcher = object : SignInWithSocialAccountDispatcher {
                override fun onSuccess(token: String?) {
                    // The user info is reloaded on the IO scope before Success is reported on the
                    // main thread. The reload result is not checked, so Success follows even when
                    // the reload fails.
                    launch {
                        refresh()
                        withContext(Dispatchers.Main) {
                            callback(AccountAddState.Success(type))
                        }
                    }
                }

                override fun onFailure(error: Throwable) {
                    // A limit reported by the sign-in flow becomes the same AddAccountLimit state
                    // as the local TikTok check, so callers handle both in one place.
                    if (error is AddAccountLimitException) {
                        callback(AccountAddState.AddAccountLimit)
                    } else {
                        callback(AccountAddState.Failed(error))
                    }
                }

                override fun onCancel() {
                    callback(AccountAddState.Cancelled)
                }
            }
        )
    }

    /**
     * Removal is allowed only for accounts that the user owns, as decided by the user object.
     */
    override fun canRemoveAccount(accountId: String): Boolean {
        val account = accountManager.getAccountById(accountId)
        return accountManager.planogramUser.ownsSocialAccount(account)
    }

    override fun removeAccount(
        accountId: String,
        workspace: Workspace?,
        convertToReminder: Boolean,
        callback: (AccountRemovalState) -> Unit
    ) {
        // Without a workspace, the account comes from AccountManager. With one, a lightweight
        // account object is built from the matching entry in the workspace's platform accounts.
        val talsalioAccount = when (workspace) {
            null -> accountManager.getAccountById(accountId)
            else -> getSocialAccountById(accountId, workspace)
        }

        // An account that cannot be resolved ends in Cancelled rather than a failure, and no
        // InProgress is reported before it.
        if (talsalioAccount == null) {
            callback(AccountRemovalState.Cancelled)
            return
        }

        callback(AccountRemovalState.InProgress)

        SocialAccountManager.removeAccount(
            activityContext,
            workspace,
            talsalioAccount,
            convertToReminder,
            object : NoOpUserCallbacks() {
                override fun onSuccess(user: SocialAccount?) {
                    // The stored token for the account is dropped only once removal succeeds.
                    // Cancelled or failed removals keep it.
                    tokenStorage.removeToken(talsalioAccount)
                    // An account with no type is reported as talsalio.
                    callback(AccountRemovalState.Success(talsalioAccount.type ?: AccountType.talsalio))
                }

                override fun onCancel() {
                    // The no-op base handler runs before Cancelled is forwarded.
                    super.onCancel()
                    callback(AccountRemovalState.Cancelled)
                }

                override fun onFailure(error: Failure) {
                    val failureError = error.cause
                    // Error mapping. A GraphQL error shows its own message when it has one, and
                    // otherwise the generic unlink text. HTTP 402 gets a dedicated string
                    // resource. Any other HTTP code or exception type gets the generic unlink
                    // text.
                    val state = when (failureError) {
                        is GraphQLException -> {
                            failureError.localizedMessage?.let { AccountRemovalState.FailedWithString(it) }
                                ?: AccountRemovalState.FailedWithStringRes(R.string.error_account_unlink_message)
                        }
                        is HttpException -> {
                            when (failureError.code()) {
                                402 -> AccountRemovalState.FailedWithStringRes(R.string.error_account_unlink_remove_sellit)
                                else -> AccountRemovalState.FailedWithStringRes(R.string.error_account_unlink_message)
                            }
                        }
                        else -> AccountRemovalState.FailedWithStringRes(R.string.error_account_unlink_message)
                    }

                    callback(state)
                }
            }
        )
    }

    /**
     * Instagram never shows the badge as new. Pinterest and TikTok count as seen once canAdd has
     * been called for them. Other types report false.
     */
    override fun hasSeenNewBadge(type: AccountType): Boolean = when (type) {
        AccountType.instagram -> true
        AccountType.pinterest -> accountPreferences.hasAddedPinterest
        AccountType.tiktok -> accountPreferences.hasAddedTikTok
        else -> false
    }

    /**
     * A failure resumes with null, so callers cannot tell a failed request from an empty result.
     */
    override suspend fun loadWorkspaces(): AccountData? = suspendCancellableCoroutine { continuation ->
        GatewayManager.getInstance().getAccountData(object : Response<AccountData> {
            override fun onSuccess(result: AccountData?) {
                continuation.resume(result)
            }

            override fun onFailure(e: Throwable) {
                continuation.resume(null)
            }
        })
    }

    /**
     * Same as loadWorkspaces, but asks the gateway for account data that includes social sets. A
     * failure also yields null.
     */
    override suspend fun loadSocialSets(): AccountData? = suspendCancellableCoroutine { continuation ->
        GatewayManager.getInstance().getAccountDataWithSocialSets(object : Response<AccountData> {
            override fun onSuccess(result: AccountData?) {
                continuation.resume(result)
            }

            override fun onFailure(e: Throwable) {
                continuation.resume(null)
            }
        })
    }

    /**
     * True only when the gateway reports a valid token for every named platform; a failure throws.
     */
    override suspend fun isTokenValid(accountId: String, vararg typeName: String): Boolean = suspendCancellableCoroutine { continuation ->
        GatewayManager.getInstance().isTokenValidForAccount(accountId, typeName.toList(), object : Response<TokenResult> {
            // Each requested name is mapped to its flag, and only an explicit true counts. For
            // example, ("instagram", "tiktok") with Instagram true and TikTok null gives false. A
            // name not listed maps to null and fails the check, and so does every name when the
            // result is null. With no names at all, all() returns true.
            override fun onSuccess(result: TokenResult?) {
                continuation.resume(typeName.all { name ->
                    when (name) {
                        "instagram" -> result?.isValidInstagramToken
                        "facebook" -> result?.isValidFacebookToken
                        "pinterest" -> result?.isValidPinterestToken
                        "twitter" -> result?.isValidTwitterToken
                        "tiktok" -> result?.isValidTiktokToken
                        else -> null
                    } == true
                })
            }

            // Unlike the workspace loaders, a transport failure is rethrown into the caller's
            // coroutine instead of being turned into false.
            override fun onFailure(e: Throwable) {
                continuation.resumeWithException(e)
            }
        })
    }

    /**
     * The workspace is activated on the gateway first. Local state in SocialAccountManager is
     * updated only when the gateway returns the workspace. A null result and a failure both reach
     * the callback as null.
     */
    override fun setWorkspacesActive(id: Int, callback: (Workspace?) -> Unit) {
        GatewayManager.getInstance().setWorkspaceActive(id, object : Response<Workspace> {
            override fun onSuccess(result: Workspace?) {
                if (result != null) {
                    SocialAccountManager.setWorkspaceActive(result)
                    callback(result)
                } else {
                    callback(null)
                }
            }

            override fun onFailure(e: Throwable) {
                callback(null)
            }
        })
    }

    /**
     * Any completed reload counts as Success, whatever the sign-out flag says. A failure with no
     * cause is given a generic Throwable so that Failure always carries an error.
     */
    private suspend fun refresh(): AccountRefreshState = suspendCancellableCoroutine { continuation ->
        accountManager.reloadUserInfo(object : AccountManager.PGUserReloadListener {
            override fun onUserReload(user: SocialAccount, isSignOutPerformed: Boolean) {
                continuation.resume(AccountRefreshState.Success)
            }

            override fun onFailure(error: Failure?) {
                continuation.resume(AccountRefreshState.Failure(error?.cause ?: Throwable("Failed to reload accounts")))
            }
        })
    }

    /**
     * A null result is turned into an IllegalStateException, which keeps the return type non-null.
     * Failures are rethrown.
     */
    override suspend fun updateWorkspace(workspace: Workspace): Workspace = suspendCancellableCoroutine { continuation ->
        GatewayManager.getInstance().updateWorkspace(workspace, object : Response<Workspace> {
            override fun onSuccess(result: Workspace?) {
                if (result != null) continuation.resume(result)
                else continuation.resumeWithException(IllegalStateException("No workspace returned"))
            }

            override fun onFailure(e: Throwable) {
                continuation.resumeWithException(e)
            }
        })
    }

    override suspend fun addCustomPlatformToWorkspace(
        workspace: Workspace?,
        platformId: Int
    ): WorkspacePlatformAccount? = suspendCancellableCoroutine { continuation ->
        val input = CustomPlatformInput(
            platformId = platformId,
            workspaceId = workspace?.id ?: -1
        )
        // A null workspace is sent with workspaceId -1. A gateway failure resumes with null
        // instead of throwing.
        GatewayManager.getInstance().addCustomPlatformToWorkspace(input, object : Response<WorkspacePlatformAccount> {
            override fun onSuccess(result: WorkspacePlatformAccount?) {
                continuation.resume(result)
            }

            override fun onFailure(e: Throwable) {
                continuation.resume(null)
            }
        })
    }

    /**
     * A null result counts as false, while a gateway failure is rethrown to the caller.
     */
    override suspend fun removeCustomPlatformFromWorkspace(workspacePlatformAccountId: Int): Boolean = suspendCancellableCoroutine { continuation ->
        GatewayManager.getInstance().removeCustomPlatformFromWorkspace(workspacePlatformAccountId, object : Response<Boolean> {
            override fun onSuccess(result: Boolean?) {
                continuation.resume(result == true)
            }

            override fun onFailure(e: Throwable) {
                continuation.resumeWithException(e)
            }
        })
    }

    /**
     * The input is built from platformId followed by socialSetId, in that order. A failure resumes
     * with null, as in addCustomPlatformToWorkspace.
     */
    override suspend fun addReminderAccountToSocialSet(
        socialSetId: Int,
        platformId: Int
    ): WorkspacePlatformAccount? = suspendCancellableCoroutine { continuation ->
        GatewayManager.getInstance().addReminderAccountToSocialSet(
            ReminderAccountInput(
                platformId,
                socialSetId
            ),
            object : Response<WorkspacePlatformAccount> {
                override fun onSuccess(result: WorkspacePlatformAccount?) {
                    continuation.resume(result)
                }

                override fun onFailure(e: Throwable) {
                    continuation.resume(null)
                }
            }
        )
    }

    /**
     * The accountId must parse as an Int, or toInt throws. With no matching entry the type is
     * null, and isDummy defaults to false.
     */
    private fun getSocialAccountById(accountId: String, workspace: Workspace): SocialAccount? {
        val workspaceAccount = workspace.platformAccounts?.firstOrNull { it.id == accountId.toInt() }
        val isDummy = workspaceAccount?.isToggledAccount ?: false

        // When fromName yields null, no account is built. removeAccount then reports that case as
        // Cancelled.
        return when (fromName(workspaceAccount?.type)) {
            // The dummy flag comes from the entry's isToggledAccount and is copied onto each
            // account that is built.
            AccountType.instagram -> InstagramUser(accountId).apply { this.isDummy = isDummy }
            AccountType.pinterest -> PinterestAccount(accountId).apply { this.isDummy = isDummy }
            AccountType.tiktok -> TiktokAccount().apply {
                id = accountId
                this.isDummy = isDummy
            }

            null -> null

            else -> TalsalioAccount().apply {
                id = accountId
                type = fromName(workspaceAccount?.type) ?: AccountType.talsalio
                this.isDummy = isDummy
            }
        }
    }

}
