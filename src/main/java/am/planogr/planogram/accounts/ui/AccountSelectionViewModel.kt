/*
 * Drives the account picker screen by turning each incoming event into state changes and one-off
 * effects, such as opening a link, showing a dialog or navigating to a re-authentication screen.
 * Data moves from refresh, which reloads the accounts and, in parallel, runs a helper for the
 * workspace data, into the cached fields. From there it goes to mapAccounts, which builds the row
 * list for the current edit mode, and then to handleTokens, which checks each linked account's
 * token and publishes the list again. The add entries are rebuilt from the same caches on every
 * state update. The add, fix-token and unlink paths look up social sets and workspaces in these
 * caches, so they do nothing useful until a refresh has filled them.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.CustomPlatformAccount
import am.planogr.corelib.model.InstagramTokens
import am.planogr.corelib.model.PinterestToken
import am.planogr.corelib.model.Plan
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.SocialSet
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.tokens.usecases.CheckToken
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.AccountListData
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.accounts.usecase.AddAccount
import am.planogr.planogram.accounts.usecase.AddCustomPlatformToWorkspace
import am.planogr.planogram.accounts.usecase.AddReminderAccountToSocialSet
import am.planogr.planogram.accounts.usecase.CanAddAccount
import am.planogr.planogram.accounts.usecase.CanRemoveAccount
import am.planogr.planogram.accounts.usecase.GetAccounts
import am.planogr.planogram.accounts.usecase.HasSeenAddBadge
import am.planogr.planogram.accounts.usecase.LoadSocialSets
import am.planogr.planogram.accounts.usecase.LoadWorkspaces
import am.planogr.planogram.accounts.usecase.RefreshAccounts
import am.planogr.planogram.accounts.usecase.RemoveAccount
import am.planogr.planogram.accounts.usecase.RemoveCustomPlatformFromWorkspace
import am.planogr.planogram.accounts.usecase.SetWorkspaceActive
import am.planogr.planogram.accounts.usecase.ShowAddInstagram
import am.planogr.planogram.accounts.usecase.ShowAddPinterest
import am.planogr.planogram.accounts.usecase.ShowAddTiktok
import am.planogr.planogram.accounts.usecase.SwitchAccount
import am.planogr.planogram.accounts.usecase.UpdateWorkspace
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate
import am.planogr.planogram.activityresult.auth.instagram.Relink
import am.planogr.planogram.utils.extensions.swap
import am.planogr.planogram.utils.extensions.Platform
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.utils.extensions.toState

import androidx.lifecycle.viewModelScope

import com.facebook.AccessToken
import com.talsalio.android.arch.PGViewModel
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.fromName

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Built only through the companion's create, since the constructor is private. The linking flags
 * and social-set flag are copied once into the initial state, and later code reads them from
 * lastState. isLegacyPlan is a function and is called again at each use, so it reflects the plan
 * at that moment. The internal use cases and caches are visible to the helper classes that are
 * handed this view model.
 */
class AccountSelectionViewModel private constructor(
    internal val getAccounts: GetAccounts,
    internal val refreshAccounts: RefreshAccounts,
    internal val switchAccount: SwitchAccount,
    private val showAddInstagram: ShowAddInstagram,
    private val showAddPinterest: ShowAddPinterest,
    private val showAddTiktok: ShowAddTiktok,
    private val canAddAccount: CanAddAccount,
    private val addAccount: AddAccount,
    private val canRemoveAccount: CanRemoveAccount,
    private val removeAccount: RemoveAccount,
    private val hasSeenAddBadge: HasSeenAddBadge,
    private val tokenCheck: CheckToken,
    internal val loadWorkspaces: LoadWorkspaces,
    internal val loadSocialSets: LoadSocialSets,
    internal val setWorkspaceActive: SetWorkspaceActive,
    private val updateWorkspace: UpdateWorkspace,
    private val addPlatformToWorkspace: AddCustomPlatformToWorkspace,
    private val removePlatformFromWorkspace: RemoveCustomPlatformFromWorkspace,
    private val addReminderAccountToSocialSet: AddReminderAccountToSocialSet,
    editMode: AccountSelectionEditMode?,
    isSocialSetsEnabled: Boolean,
    isYoutubeLinkingEnabled: Boolean,
    isLinkedinLinkingEnabled: Boolean,
    internal val isLegacyPlan: () -> Boolean,
    isFacebookLinkingEnabled: Boolean,
    isIgLinkingEnabled: Boolean,
    isTwitterLinkingEnabled: Boolean,
    isPinterestLinkingEnabled: Boolean,
    isAmazonLinkingEnabled: Boolean,
    isThreadsLinkingEnabled: Boolean,
): PGViewModel<AccountSelectionState, AccountSelectionEvent, AccountSelectionEffect>(
    AccountSelectionState(
        accounts = emptyList(),
        editMode = editMode,
        isSocialSetsEnabled = isSocialSetsEnabled,
        isYoutubeLinkingEnabled = isYoutubeLinkingEnabled,
        isLinkedinLinkingEnabled = isLinkedinLinkingEnabled,
        isFacebookLinkingEnabled = isFacebookLinkingEnabled,
        isIgLinkingEnabled = isIgLinkingEnabled,
        isTwitterLinkingEnabled = isTwitterLinkingEnabled,
        isPinterestLinkingEnabled = isPinterestLinkingEnabled,
        isAmazonLinkingEnabled = isAmazonLinkingEnabled,
        isThreadsLinkingEnabled = isThreadsLinkingEnabled,
    )
) {
    // Cached linked accounts, null until the first load. refresh assigns this after
    // refreshAccounts has finished.
    internal var accounts: List<SocialAccount>? = null
    // Cached workspaces, null until loaded. handleAddButtons, unlink and add compare entries
    // against this list by id, so a stale or null list hides add entries and blocks removal in
    // workspace mode.
    internal var workspaces: List<Workspace>? = null
    // Cached social sets. Every path that needs a social set id finds it by matching a set's
    // workspace id, so while this is null those paths end without emitting anything.
    internal var socialSets: List<SocialSet>? = null
    // Plan used for the workspace limit in add. While it is null, setLimit counts as 0, which
    // always routes to the limit dialog.
    internal var plan: Plan? = null

    // True only when workspaces, accounts and plan are all non-null. socialSets is not checked, so
    // a cache-only refresh can run while the social sets are still missing, and they are then
    // mapped as an empty list.
    private val isUpdated: Boolean
        get() = workspaces != null && accounts != null && plan != null

    // Maps each event to exactly one handler or effect. Nothing here waits for the work to finish,
    // because the handlers launch their own coroutines.
    override fun process(event: AccountSelectionEvent) {
        when (event) {
            is AccountSelectionEvent.SwitchAccount -> {
                // The switch runs in its own coroutine through the helper class. See
                // switchToAccount.
                switchToAccount(event.account)
            }
            is AccountSelectionEvent.RefreshAccounts -> refresh()
            is AccountSelectionEvent.AddAccount -> add(event.socialSetId, event.type, event.fbToken)
            is AccountSelectionEvent.AddIgFbAccount -> addIgFbAccount(
                event.socialSetId,
                event.type,
                event.fbToken
            )
            is AccountSelectionEvent.AddReminderAccount -> addReminderAccount(event.type)
            is AccountSelectionEvent.EditTriggered -> toggleEditMode(event.editMode)
            is AccountSelectionEvent.ConvertAccountToReminder -> unlink(
                event.accountId,
                true
            )
            is AccountSelectionEvent.RemoveAccount -> unlink(event.accountId, false)
            is AccountSelectionEvent.FixToken -> {
                // The edit mode decides how an expired token is repaired. In workspace mode a web
                // link is opened for the workspace's social set. In any other mode only Instagram,
                // Facebook, Pinterest and Twitter have in-app re-auth routes, each opened with
                // explain set to "1". Instagram and Facebook both use NavigateToIgReauth, but with
                // different contracts, and every other token state is ignored.
                val editMode = lastState.editMode
                when (editMode) {
                    is AccountSelectionEditMode.Workspace -> {
                        // The social set is found through the cached sets by workspace id. If the
                        // sets are not loaded or none matches, no link is emitted.
                        val ss =
                            socialSets?.firstOrNull { it.workspace?.id == editMode.workspace.id }?.id
                        if (ss != null) {
                            // Instagram gets the social set plus scp=true and no switchTo
                            // parameter. Every other platform gets switchTo=false. TikTok also
                            // carries the |IGID| marker, and YouTube appends accountName, taken
                            // from the username of the workspace's first YouTube platform account,
                            // or an empty value when there is none.
                            val scp = "&ss=$ss"
                            val switchTo = "$scp&switchTo=false"
                            val url = when (event.tokenState) {
                                is TokenState.InstagramTokenInvalid -> "https://accounts.planner.example/ig-authenticate?bearer=|BEARER|$scp&scp=true"
                                is TokenState.TiktokTokenInvalid -> "https://accounts.planner.example/authorize/tiktok?ig=|IGID|&bearer=|BEARER|$switchTo"
                                is TokenState.PinterestTokenInvalid -> "https://accounts.planner.example/authorize/pinterest?bearer=|BEARER|$switchTo"
                                is TokenState.TwitterTokenInvalid -> "https://accounts.planner.example/authorize/twitter?bearer=|BEARER|$switchTo"
                                is TokenState.FacebookTokenInvalid -> "https://accounts.planner.example/authorize/facebook?bearer=|BEARER|$switchTo"
                                is TokenState.YoutubeTokenInvalid -> "https://accounts.planner.example/authorize/youtube?bearer=|BEARER|$switchTo&accountName=${editMode.workspace.platformAccounts?.firstOrNull { fromName(it.type) == AccountType.youtube }?.username ?: ""}"
                                is TokenState.LinkedInTokenInvalid -> "https://accounts.planner.example/authorize/linkedin?bearer=|BEARER|$switchTo"
                                is TokenState.ThreadsTokenInvalid -> "https://accounts.planner.example/authorize/threads?bearer=|BEARER|$switchTo"
                                else -> null
                            }
                            // url is null for token states with no web route, for example Valid,
                            // and then nothing is emitted.
                            if (url != null) {
                                emitEffect(AccountSelectionEffect.OpenLink(url))
                            }
                        }
                    }
                    else -> when (event.tokenState) {
                        is TokenState.InstagramTokenInvalid -> emitEffect(
                            AccountSelectionEffect.NavigateToIgReauth(
                                Relink(
                                    mapOf(
                                        "explain" to "1"
                                    )
                                )
                            )
                        )
                        is TokenState.FacebookTokenInvalid -> emitEffect(
                            AccountSelectionEffect.NavigateToIgReauth(
                                ReAuthenticate(
                                    mapOf(
                                        "explain" to "1"
                                    )
                                )
                            )
                        )
                        is TokenState.PinterestTokenInvalid -> emitEffect(
                            AccountSelectionEffect.NavigateToPinterestReauth(
                                am.planogr.planogram.activityresult.auth.pinterest.ReAuthenticate(
                                    mapOf(
                                        "explain" to "1"
                                    )
                                )
                            )
                        )
                        is TokenState.TwitterTokenInvalid -> emitEffect(
                            AccountSelectionEffect.NavigateToTwitterReauth(
                                am.planogr.planogram.activityresult.auth.twitter.ReAuthenticate()
                            )
                        )
                        else -> Unit
                    }
                }
            }
            is AccountSelectionEvent.EditSocialSets -> editSocialSets()
            is AccountSelectionEvent.CloseCreateWorkspaceDialog -> {
                // Only an effect is sent here; the state is left as it is.
                emitEffect(AccountSelectionEffect.CloseCreateWorkspaceDialog)
            }
            is AccountSelectionEvent.CreateWorkspace -> {
                createWorkspace(event.name)
            }
            is AccountSelectionEvent.CloseBottomSheet -> emitEffect(AccountSelectionEffect.CloseSheet)
        }
    }

    // Opens the social-set editor page with a fixed client parameter. No state or cache is read.
    private fun editSocialSets() {
        emitEffect(AccountSelectionEffect.OpenLink("https://video.planner.example/socialsets?bearer=|BEARER|&client=androidapp"))
    }

    // Shows a saving dialog, saves a new workspace carrying only the given name, and then switches
    // to it as a row that has a workspace but no account. Any Throwable from the save or the
    // switch hides the dialog and shows an error. Only the failure path hides the progress dialog
    // here.
    private fun createWorkspace(name: String) {
        viewModelScope.launch {
            emitEffect(AccountSelectionEffect.ShowProgressDialog(R.string.saving))
            try {
                // The workspace returned by updateWorkspace, not the one built from the name, is
                // passed on to the switch.
                val workspace = updateWorkspace(Workspace(name = name))
                switchToAccount(
                    AccountListData.Account(
                        account = null,
                        workspace = workspace,
                        editMode = lastState.editMode,
                    )
                )
            } catch (e: Throwable) {
                emitEffect(AccountSelectionEffect.HideProgressDialog)
                emitEffect(
                    AccountSelectionEffect.DisplayDialogWithRes(
                        R.string.error,
                        R.string.unable_to_create_video_planner,
                        R.string.close
                    )
                )
            }
        }
    }

    // Adds a reminder account only in workspace edit mode, and only when a cached social set
    // belongs to that workspace. In any other case the launch just shows and then hides the
    // progress dialog and remaps from the caches.
    private fun addReminderAccount(type: AccountType) {
        viewModelScope.launch {
            val workspace =
                (lastState.editMode as? AccountSelectionEditMode.Workspace)?.workspace
            emitEffect(AccountSelectionEffect.ShowProgressDialog(R.string.processing))
            if (workspace != null) {
                val ssId =
                    socialSets?.firstOrNull { it.workspace?.id == workspace.id }?.id?.toInt()
                if (ssId != null) {
                    // A non-null result triggers a full reload. A null result shows a try-later
                    // error dialog instead.
                    val result = addReminderAccountToSocialSet(ssId, type.id)
                    if (result != null) {
                        refresh()
                    } else {
                        emitEffect(
                            AccountSelectionEffect.DisplayDialogWithRes(
                                R.string.error,
                                R.string.try_later,
                                R.string.ok,
                            )
                        )
                    }
                }
            }
            // Runs on every path, including success, so the dialog never stays open. The
            // cache-only refresh that follows remaps at once from the current caches, or starts a
            // full load if the caches are incomplete.
            emitEffect(AccountSelectionEffect.HideProgressDialog)
            refresh(reload = false)
        }
    }

    // Opens the authorize link for Instagram or Facebook, but only when canAddAccount allows the
    // type. In workspace mode the workspace's social set is used. Outside it only Instagram is
    // handled, with the socialSetId from the event, and a null id emits nothing.
    private fun addIgFbAccount(
        socialSetId: String?,
        type: AccountType,
        fbToken: AccessToken?
    ) {
        if (canAddAccount(type)) {
            viewModelScope.launch {
                val workspace =
                    (lastState.editMode as? AccountSelectionEditMode.Workspace)?.workspace
                if (workspace != null) {
                    val ss =
                        socialSets?.firstOrNull { it.workspace?.id == workspace.id }?.id
                            ?: return@launch
                    // Without a matching cached social set the launch has already returned, so scp
                    // always holds a real id.
                    val scp = "&ss=${ss}"
                    // For Facebook the token, the scopes and the expiry in epoch seconds go in the
                    // query, and the token and scopes are repeated after the fragment mark. For
                    // example, permissions {email, public_profile} join to "email,
                    // public_profile", and removing spaces gives "email,public_profile". With no
                    // fbToken only the bare link is opened.
                    if (lastState.isFacebookLinkingEnabled && type == AccountType.facebook) {
                        val url = "https://accounts.planner.example/authorize/facebook?bearer=|BEARER|$scp" +
                                if (fbToken != null) "&access_token=${fbToken.token}&granted_scopes=${fbToken.permissions.joinToString { it.toString() }.replace(" ", "")}&data_access_expiration_time=${fbToken.dataAccessExpirationTime.toInstant().epochSecond}#access_token=${fbToken.token}&granted_scopes=${fbToken.permissions.joinToString { it.toString() }.replace(" ", "")}" else ""
                        emitEffect(AccountSelectionEffect.OpenUrlLinkAccount(url))
                    } else if (lastState.isIgLinkingEnabled && type == AccountType.instagram) {
                        // For Instagram the token data goes only after the fragment mark, and
                        // scp=true marks the workspace route.
                        val url =
                            "https://accounts.planner.example/facebook/authorize?bearer=|BEARER|$scp&scp=true" +
                                    if (fbToken != null) "#access_token=${fbToken.token}&granted_scopes=${fbToken.permissions.joinToString { it.toString() }.replace(" ", "")}&data_access_expiration_time=${fbToken.dataAccessExpirationTime.toInstant().epochSecond}" else ""
                        emitEffect(AccountSelectionEffect.OpenUrlLinkAccount(url))
                    }
                } else if (lastState.isIgLinkingEnabled && type == AccountType.instagram) {
                    // The ig parameter is added only when the active account in the AccountManager
                    // singleton is a dummy. In that case its id is appended, for example "&ig=42";
                    // otherwise nothing is added.
                    if (socialSetId != null) {
                        emitEffect(
                            AccountSelectionEffect.OpenUrlLinkAccount(
                                "https://accounts.planner.example/facebook/authorize?bearer=|BEARER|&ss=$socialSetId&scp=false" +
                                        (AccountManager.getInstance().activeAccount
                                            ?.takeIf { it.isDummy }
                                            ?.id
                                            ?.let { "&ig=$it" } ?: "") +
                                        if (fbToken != null) "#access_token=${fbToken.token}&granted_scopes=${fbToken.permissions.joinToString { it.toString() }.replace(" ", "")}&data_access_expiration_time=${fbToken.dataAccessExpirationTime.toInstant().epochSecond}" else ""
                            )
                        )
                    }
                }
            }
        }
    }

    // Routes an add request. TikTok outside any edit mode means creating a workspace. Otherwise,
    // when canAddAccount allows the type, it either opens a platform link or attaches a custom
    // platform. A denied Pinterest request gets an explanation dialog.
    private fun add(socialSetId: String?, type: AccountType, fbToken: AccessToken?) {
        if (type == AccountType.tiktok && lastState.editMode == null) {
            // A null workspace list counts as 0 and a null plan as limit 0. For example, 2
            // workspaces with setLimit 3 open the create dialog, while 3 with setLimit 3 open the
            // limit dialog. The dialog carries "billing" unless the user is on the free or
            // personal plan.
            if ((workspaces?.count() ?: 0) < (plan?.setLimit ?: 0)) {
                emitEffect(AccountSelectionEffect.ShowCreateWorkspaceDialog)
            } else {
                emitEffect(
                    AccountSelectionEffect.ShowAddWorkspaceLimitDialog(
                        if (isUserOnFreePlan() || isUserOnPersonalPlan()) null else "billing"
                    )
                )
            }
        } else if (canAddAccount(type)) {
            // Each request runs in its own coroutine because attaching a custom platform suspends.
            viewModelScope.launch {
                val workspace =
                    (lastState.editMode as? AccountSelectionEditMode.Workspace)?.workspace
                // Outside workspace mode only Instagram with a known social set id does anything,
                // through OpenLink rather than OpenUrlLinkAccount. Every other type ends here
                // silently.
                if (workspace == null) {
                    if (lastState.isIgLinkingEnabled && type == AccountType.instagram && socialSetId != null) {
                        emitEffect(
                            AccountSelectionEffect.OpenLink(
                                "https://accounts.planner.example/facebook/authorize?bearer=|BEARER|&ss=$socialSetId&scp=false" +
                                        if (fbToken != null) "#access_token=${fbToken.token}&granted_scopes=${fbToken.permissions.joinToString { it.toString() }.replace(" ", "")}&data_access_expiration_time=${fbToken.dataAccessExpirationTime.toInstant().epochSecond}" else ""
                            )
                        )
                    }
                    return@launch
                }
                // The launch ends silently when no cached social set belongs to the workspace.
                val ss =
                    socialSets?.firstOrNull { it.workspace?.id == workspace.id }?.id
                        ?: return@launch
                val scp = "&ss=${ss}"
                // The first matching branch wins. TikTok always links through the web, and the
                // other platforms do only when their flag is on.
                if (type == AccountType.tiktok) {
                    emitEffect(
                        AccountSelectionEffect.OpenUrlLinkAccount(
                            "https://accounts.planner.example/authorize/tiktok?ig=|IGID|&bearer=|BEARER|$scp"
                        )
                    )
                } else if (lastState.isYoutubeLinkingEnabled && type == AccountType.youtube) {
                    emitEffect(
                        AccountSelectionEffect.OpenUrlLinkAccount(
                            "https://accounts.planner.example/authorize/youtube?bearer=|BEARER|$scp"
                        )
                    )
                } else if (lastState.isLinkedinLinkingEnabled && type == AccountType.linkedin) {
                    emitEffect(
                        AccountSelectionEffect.OpenUrlLinkAccount(
                            "https://accounts.planner.example/authorize/linkedin?bearer=|BEARER|$scp"
                        )
                    )
                } else if (lastState.isFacebookLinkingEnabled && type == AccountType.facebook) {
                    val url =
                        "https://accounts.planner.example/authorize/facebook?bearer=|BEARER|$scp" +
                                if (fbToken != null) "&access_token=${fbToken.token}&granted_scopes=${fbToken.permissions.joinToString { it.toString() }.replace(" ", "")}&data_access_expiration_time=${fbToken.dataAccessExpirationTime.toInstant().epochSecond}#access_token=${fbToken.token}&granted_scopes=${fbToken.permissions.joinToString { it.toString() }.replace(" ", "")}" else ""
                    emitEffect(AccountSelectionEffect.OpenUrlLinkAccount(url))
                } else if (lastState.isIgLinkingEnabled && type == AccountType.instagram) {
                    val url =
                        "https://accounts.planner.example/facebook/authorize?bearer=|BEARER|$scp&scp=true" +
                                if (fbToken != null) "#access_token=${fbToken.token}&granted_scopes=${fbToken.permissions.joinToString { it.toString() }.replace(" ", "")}&data_access_expiration_time=${fbToken.dataAccessExpirationTime.toInstant().epochSecond}" else ""
                    emitEffect(AccountSelectionEffect.OpenUrlLinkAccount(url))
                } else if (lastState.isTwitterLinkingEnabled && type == AccountType.twitter) {
                    emitEffect(
                        AccountSelectionEffect.OpenUrlLinkAccount(
                            "https://accounts.planner.example/authorize/twitter?bearer=|BEARER|$scp"
                        )
                    )
                } else if (lastState.isPinterestLinkingEnabled && type == AccountType.pinterest) {
                    emitEffect(
                        AccountSelectionEffect.OpenUrlLinkAccount(
                            "https://accounts.planner.example/authorize/pinterest?bearer=|BEARER|$scp"
                        )
                    )
                } else if (lastState.isAmazonLinkingEnabled && type == AccountType.amazon) {
                    emitEffect(
                        AccountSelectionEffect.OpenUrlLinkAccount(
                            "https://accounts.planner.example/authorize/amazon?bearer=|BEARER|$scp"
                        )
                    )
                } else if (lastState.isThreadsLinkingEnabled && type == AccountType.threads) {
                    emitEffect(
                        AccountSelectionEffect.OpenUrlLinkAccount(
                            "https://accounts.planner.example/authorize/threads?bearer=|BEARER|$scp"
                        )
                    )
                } else {
                    // Reached by any type whose linking flag is off, or that has no branch above.
                    // For example, YouTube with isYoutubeLinkingEnabled false is attached here as
                    // a custom platform by type id instead of being linked.
                    emitEffect(AccountSelectionEffect.ShowProgressDialog(R.string.processing))
                    val result = addPlatformToWorkspace(workspace, type.id)
                    if (result != null) {
                        refresh()
                    } else {
                        emitEffect(
                            AccountSelectionEffect.DisplayDialogWithRes(
                                R.string.error,
                                R.string.try_later,
                                R.string.ok,
                            )
                        )
                    }
                    // The dialog is hidden on both outcomes, and the cache-only refresh remaps
                    // immediately, while refresh() on success reloads in the background.
                    emitEffect(AccountSelectionEffect.HideProgressDialog)
                    refresh(reload = false)
                }
            }
        } else {
            // When canAddAccount refuses, only Pinterest explains why. Every other type is ignored
            // without feedback.
            when (type) {
                AccountType.pinterest -> emitEffect(
                    AccountSelectionEffect.DisplayDialogWithRes(
                        R.string.pinterest_account_link_requires_web_title,
                        R.string.pinterest_account_link_requires_web_message,
                        R.string.ok,
                    )
                )
                else -> Unit
            }
        }
    }

    // Each switch gets its own coroutine. The helper receives this view model, so it can use the
    // internal use cases and caches.
    private fun switchToAccount(account: AccountListData.Account) {
        viewModelScope.launch {
            AccountSelectionViewModelSwitchToAccount(account, this@AccountSelectionViewModel).run()
        }
    }

    // Passing null while a workspace is being edited closes the sheet instead of going back to the
    // list. Any other change resets the rows and reloads.
    internal fun toggleEditMode(mode: AccountSelectionEditMode?) {
        if (mode == null && lastState.editMode is AccountSelectionEditMode.Workspace) {
            emitEffect(AccountSelectionEffect.CloseSheet)
        } else {
            // Rows and add entries are cleared so the old mode's list does not show under the new
            // mode; refresh then repopulates them, and updateState rebuilds the add entries.
            setState { copy(accounts = emptyList(), adds = emptyList(), editMode = mode) }
            refresh()
        }
    }

    // With reload true, or while the caches are incomplete, the data is fetched again behind a
    // loading dialog that is hidden after the token checks. With reload false and complete caches,
    // the current caches are remapped with no dialog and an empty completion callback.
    internal fun refresh(reload: Boolean = true) {
        if (reload || !isUpdated) {
            viewModelScope.launch {
                emitEffect(AccountSelectionEffect.ShowProgressDialog(R.string.loading))
                // refreshAccounts must finish before getAccounts so that the read sees the
                // refreshed data. The workspace data loads at the same time in a sibling
                // coroutine.
                val accountsAsync = async {
                    refreshAccounts()
                    accounts = getAccounts()
                }
                val workspacesAsync = async {
                    AccountSelectionViewModelRefreshData(this@AccountSelectionViewModel).run()
                }
                // Mapping waits for both loads, so it never mixes new accounts with old workspace
                // data.
                awaitAll(accountsAsync, workspacesAsync)
                // Caches that are still null are mapped as empty lists.
                startMapAccounts(
                    accounts = accounts.orEmpty(),
                    workspaces = workspaces.orEmpty(),
                    socialSets = socialSets.orEmpty(),
                    onComplete = {
                        emitEffect(AccountSelectionEffect.HideProgressDialog)
                    }
                )
            }
        } else {
            startMapAccounts(accounts.orEmpty(), workspaces.orEmpty(), socialSets.orEmpty()) { }
        }
    }

    // Mapping runs in its own coroutine, so refresh returns at once. Overlapping calls each
    // publish their own list.
    private fun startMapAccounts(
        accounts: List<SocialAccount>,
        workspaces: List<Workspace>,
        socialSets: List<SocialSet>,
        onComplete: (() -> Unit)? = null
    ) {
        viewModelScope.launch {
            mapAccounts(accounts, workspaces, socialSets, onComplete)
        }
    }

    // The add entries are recomputed from the caches with every row update, so they always follow
    // the rows' edit mode.
    private fun updateState(list: List<AccountListData.Account>) {
        setState { copy(accounts = list, adds = handleAddButtons()) }
    }

    // Second pass over the published rows. Each linked account that is not a CustomPlatformAccount
    // has its token checked, one after another. Instagram tokens are mapped with
    // Platform.Facebook, Pinterest tokens with their own mapping, and any other result counts as
    // Valid. Rows with no account and custom platform rows keep their existing token state. Row
    // order is kept, the list is published again, and only then is onComplete called.
    private suspend fun handleTokens(
        onComplete: (() -> Unit)?,
        list: List<AccountListData.Account>
    ) {
        val changed = mutableListOf<AccountListData.Account>()
        for (account in list) {
            changed.add(
                account.account?.let {
                    if (it !is CustomPlatformAccount) {
                        val tokenState = when (val tokenResult = tokenCheck(it)) {
                            is InstagramTokens -> tokenResult.toState(Platform.Facebook)
                            is PinterestToken -> tokenResult.toState()
                            else -> TokenState.Valid
                        }
                        account.copy(tokenState = tokenState)
                    } else {
                        account
                    }
                } ?: account
            )
        }
        updateState(changed)
        onComplete?.invoke()
    }

    // Builds the rows for the current mode in three layouts: a flat list when social sets are off,
    // grouped by set when they are on, and, in workspace edit mode, that workspace's platform
    // accounts instead of either.
    private suspend fun mapAccounts(
        accounts: List<SocialAccount>,
        workspaces: List<Workspace>,
        socialSets: List<SocialSet>,
        onComplete: (() -> Unit)?,
    ) {
        val workspacesList: List<AccountListData.Account> = when {
            // With social sets off, the workspace rows come first (none on a legacy plan),
            // followed by Instagram accounts and then Pinterest accounts, each sorted by username.
            // Other account types get no row.
            !lastState.isSocialSetsEnabled -> {
                val workspaceAccounts = when {
                    // The active workspace is moved to the top before sorting
                    !isLegacyPlan() -> workspaces.swap({ it.isActive ?: false }, 0)
                        .map { workspace ->
                            AccountListData.Account(
                                workspace = workspace,
                                editing = lastState.editMode != null,
                                editMode = lastState.editMode
                            )
                        }
                        .sortedWith(AccountsByWorkspaceName())
                    else -> listOf()
                }
                val socialAccounts =
                    (accounts.filter { it.type == AccountType.instagram }.sortedBy { it.username } +
                            accounts.filter { it.type == AccountType.pinterest }.sortedBy { it.username })
                        .map {
                            AccountListData.Account(
                                account = it,
                                editing = lastState.editMode != null,
                                showUnlink = canRemoveAccount(it.id) && lastState.editMode != null,
                                editMode = lastState.editMode
                            )
                        }
                workspaceAccounts + socialAccounts
            }
            else -> {
                // Each set contributes up to three rows: its workspace (not on a legacy plan, and
                // not when the set's workspace is empty), its Instagram account and its Pinterest
                // account. Only the first row of each set after the first carries a delimiter. For
                // example, a second set with no workspace row gives the delimiter to its Instagram
                // row, or to its Pinterest row when there is no Instagram row.
                socialSets.mapIndexed { index, set ->
                    var showDelimiter = index != 0
                    val l = mutableListOf<AccountListData.Account>()
                    if (!isLegacyPlan() && !set.isWorkspaceEmpty) {
                        set.workspace?.let {
                            l.add(
                                AccountListData.Account(
                                    workspace = it,
                                    editing = lastState.editMode != null,
                                    editMode = lastState.editMode,
                                    showDelimiter = showDelimiter
                                )
                            )
                            if (showDelimiter) {
                                showDelimiter = false
                            }
                        }
                    }
                    getAccountListData(accounts, set.instagramAccountId)?.let {
                        if (showDelimiter) {
                            it.showDelimiter = true
                            showDelimiter = false
                        }
                        // This writes into the SocialAccount object taken from the accounts list,
                        // so the cached account also ends up pointing at the set.
                        it.account?.socialSet = set
                        l.add(it)
                    }
                    getAccountListData(accounts, set.pinterestId)?.let {
                        if (showDelimiter) {
                            it.showDelimiter = true
                        }
                        it.account?.socialSet = set
                        l.add(it)
                    }
                    l
                }.flatten().let {
                    // If no workspace row was produced, for example because every set's workspace
                    // is empty, the first set's workspace is placed at the top when it exists.
                    // This also happens on a legacy plan.
                    if (it.all { it.workspace == null }) {
                        if (socialSets.isNotEmpty() && socialSets[0].workspace != null) {
                            listOf(
                                AccountListData.Account(
                                    workspace = socialSets[0].workspace!!,
                                    editing = lastState.editMode != null,
                                    editMode = lastState.editMode
                                )
                            ) + it
                        } else {
                            it
                        }
                    } else {
                        it
                    }
                }
            }
        }
        // In workspace edit mode the list built above is discarded and replaced by that
        // workspace's platform accounts. Every other mode keeps it.
        val fullList = when (val editMode = lastState.editMode) {
            is AccountSelectionEditMode.Workspace -> {
                // Only a set whose workspace id is non-null and equal to the edited workspace's id
                // counts.
                val ss = socialSets.firstOrNull {
                    it.workspace?.id != null && it.workspace?.id == editMode.workspace.id
                }
                (workspaces.firstOrNull { it.id == editMode.workspace.id }?.let { w ->
                    w.platformAccounts?.let {
                        // Types that fromName does not know, and the talsalio type, are dropped.
                        it.filter {
                            val accountType = fromName(it.type)
                            accountType != null && accountType != AccountType.talsalio
                        }.map {
                            val accountType = fromName(it.type) ?: AccountType.tiktok
                            // An expired token gets the invalid state for its platform, all with
                            // the same message. Types without a case, such as amazon, stay Valid
                            // even when expired.
                            val tokenState: TokenState = if (it.isTokenExpired()) {
                                when (fromName(it.type)) {
                                    AccountType.instagram -> TokenState.InstagramTokenInvalid(R.string.account_lost_connection_switcher)
                                    AccountType.pinterest -> TokenState.PinterestTokenInvalid(R.string.account_lost_connection_switcher)
                                    AccountType.tiktok -> TokenState.TiktokTokenInvalid(R.string.account_lost_connection_switcher)
                                    AccountType.youtube -> TokenState.YoutubeTokenInvalid(R.string.account_lost_connection_switcher)
                                    AccountType.linkedin -> TokenState.LinkedInTokenInvalid(R.string.account_lost_connection_switcher)
                                    AccountType.facebook -> TokenState.FacebookTokenInvalid(R.string.account_lost_connection_switcher)
                                    AccountType.twitter -> TokenState.TwitterTokenInvalid(R.string.account_lost_connection_switcher)
                                    AccountType.threads -> TokenState.ThreadsTokenInvalid(R.string.account_lost_connection_switcher)
                                    else -> TokenState.Valid
                                }
                            } else {
                                TokenState.Valid
                            }
                            // Each platform account is wrapped as a CustomPlatformAccount, so
                            // handleTokens skips it and the expiry-based state above is kept.
                            // Unlinking is offered only when that state is Valid, and toggled
                            // accounts are never linkable.
                            AccountListData.Account(
                                account = CustomPlatformAccount().apply {
                                    id = it.id.toString()
                                    username = it.username
                                    pic = it.pic
                                    active = it.isActive.toString()
                                    type = accountType
                                    isDummy = it.isToggledAccount
                                    socialSet = ss
                                },
                                workspace = null,
                                editing = lastState.editMode != null,
                                showUnlink = tokenState == TokenState.Valid,
                                tokenState = tokenState,
                                editMode = lastState.editMode,
                                isLinkingEnabled = !it.isToggledAccount && isLinkingEnabled(
                                    accountType
                                )
                            )
                        }
                            .sortedWith(AccountsByAccountType())
                    }
                } ?: listOf())
                    .filter { it.account != null }
                    // Linked accounts first, toggled (dummy) accounts last
                    .partition { it.account?.isDummy != true }
                    .let { it.first + it.second }
            }
            else -> {
                workspacesList
            }
        }
        // The rows are published before the token checks, so they appear right away, and
        // handleTokens then publishes them again with token states.
        updateState(fullList)
        handleTokens(onComplete, fullList)
    }

    // Returns null when no cached account has the id, and then the set simply has no row for it.
    // Unlinking needs both an edit mode and canRemoveAccount.
    private fun getAccountListData(accounts: List<SocialAccount>, id: String?) =
        accounts.firstOrNull { it.id == id }?.let {
            val canRemoveAccount = canRemoveAccount(it.id)
            AccountListData.Account(
                account = it,
                editing = lastState.editMode != null,
                showUnlink = canRemoveAccount && lastState.editMode != null,
                editMode = lastState.editMode
            )
        }

    // In workspace mode the workspace must exist in the cache or the launch ends without removing
    // anything; outside that mode a null workspace is passed. Each value the removal flow emits
    // goes to UnlinkResultCollector.
    private fun unlink(accountId: String, convertToReminder: Boolean) {
        viewModelScope.launch {
            val workspace =
                (lastState.editMode as? AccountSelectionEditMode.Workspace)?.workspace?.let {
                    // Only a cached workspace with a non-null matching id is used, so the removal
                    // gets the cached copy rather than the one held in the edit mode.
                    workspaces?.firstOrNull { w -> w.id != null && w.id == it.id }
                        ?: return@launch
                }
            // collect suspends until the removal flow completes, and the coroutine stays active
            // until then.
            removeAccount(accountId, workspace, convertToReminder).collect(UnlinkResultCollector(this@AccountSelectionViewModel))
        }
    }

    // TikTok is always linkable; talsalio and any type not listed are not.
    fun isLinkingEnabled(
        accountType: AccountType,
    ) = when (accountType) {
        AccountType.instagram -> lastState.isIgLinkingEnabled
        AccountType.pinterest -> lastState.isPinterestLinkingEnabled
        AccountType.tiktok -> true
        AccountType.youtube -> lastState.isYoutubeLinkingEnabled
        AccountType.linkedin -> lastState.isLinkedinLinkingEnabled
        AccountType.facebook -> lastState.isFacebookLinkingEnabled
        AccountType.twitter -> lastState.isTwitterLinkingEnabled
        AccountType.threads -> lastState.isThreadsLinkingEnabled
        AccountType.amazon -> lastState.isAmazonLinkingEnabled
        else -> false
    }

    // Builds the add entries from the caches. In workspace mode a type gets an entry only if the
    // workspace has no account of that type. In other modes there are up to three fixed entries,
    // and there are none in account mode or when social sets are on.
    private fun handleAddButtons(): List<AccountListData.AddAccount> {
        val list = mutableListOf<AccountListData.AddAccount>()
        when (val editMode = lastState.editMode) {
            is AccountSelectionEditMode.Workspace -> {
                val updatedWorkspace =
                    workspaces?.firstOrNull { it.id == editMode.workspace.id } ?: return list
                val ss = socialSets?.firstOrNull {
                    it.workspace?.id != null && it.workspace?.id == updatedWorkspace.id
                }
                val hasTiktok = updatedWorkspace.platformAccounts?.firstOrNull {
                    fromName(it.type) == AccountType.tiktok
                } != null
                // TikTok is handled on its own so that it can carry the new-badge flag. It appears
                // only when showAddTiktok allows it and the workspace has no TikTok account.
                if (showAddTiktok() && hasTiktok.not()) {
                    list.add(
                        AccountListData.AddAccount(
                            AccountType.tiktok,
                            ss?.id,
                            !hasSeenAddBadge(
                                AccountType.tiktok
                            ),
                            editMode = lastState.editMode
                        )
                    )
                }
                // Entries follow the enum's declaration order. talsalio and TikTok are skipped
                // here, and threads and amazon appear only when their flags are on. Other types
                // always get an entry, with isLinkingEnabled marking whether it can link. For
                // example, a workspace holding Instagram and YouTube gets entries for every other
                // remaining type.
                AccountType.values().filter {
                    when (it) {
                        AccountType.talsalio -> false
                        AccountType.tiktok -> false
                        AccountType.threads -> lastState.isThreadsLinkingEnabled
                        AccountType.amazon -> lastState.isAmazonLinkingEnabled
                        else -> true
                    }
                }.forEach {
                    val accountForPlatform = updatedWorkspace.platformAccounts?.firstOrNull { acc ->
                        fromName(acc.type) == it
                    }
                    if (accountForPlatform == null) {
                        list.add(
                            AccountListData.AddAccount(
                                it,
                                ss?.id,
                                isNew = false,
                                editMode = lastState.editMode,
                                isLinkingEnabled = isLinkingEnabled(it)
                            )
                        )
                    }
                }

            }
            else -> if (editMode !is AccountSelectionEditMode.Account && lastState.isSocialSetsEnabled.not()) {
                // The TikTok entry is also hidden on a legacy plan. Each entry is marked new until
                // hasSeenAddBadge reports that it has been seen.
                if (showAddTiktok() && !isLegacyPlan()) list.add(
                    AccountListData.AddAccount(
                        AccountType.tiktok,
                        isNew = !hasSeenAddBadge(AccountType.tiktok),
                        editMode = lastState.editMode
                    )
                )
                if (showAddInstagram()) list.add(
                    AccountListData.AddAccount(
                        AccountType.instagram,
                        isNew = !hasSeenAddBadge(AccountType.instagram),
                        editMode = lastState.editMode
                    )
                )
                if (showAddPinterest()) list.add(
                    AccountListData.AddAccount(
                        AccountType.pinterest,
                        isNew = !hasSeenAddBadge(AccountType.pinterest),
                        editMode = lastState.editMode
                    )
                )
            }
        }
        // A read-only copy is returned, so the state never holds the list that is being built.
        return list.toList()
    }

    // MODE is a public key constant; nothing in this class reads it.
    companion object {
        const val MODE = "mode"

        /**
         * Forwards every argument by name to the private constructor. The linking flags are fixed
         * for the lifetime of the instance, while isLegacyPlan stays a function.
         */
        fun create(
            getAccounts: GetAccounts,
            refreshAccounts: RefreshAccounts,
            switchAccount: SwitchAccount,
            showAddInstagram: ShowAddInstagram,
            showAddPinterest: ShowAddPinterest,
            showAddTiktok: ShowAddTiktok,
            canAddAccount: CanAddAccount,
            addAccount: AddAccount,
            canRemoveAccount: CanRemoveAccount,
            removeAccount: RemoveAccount,
            hasSeenAddBadge: HasSeenAddBadge,
            tokenCheck: CheckToken,
            loadWorkspaces: LoadWorkspaces,
            loadSocialSets: LoadSocialSets,
            setWorkspaceActive: SetWorkspaceActive,
            updateWorkspace: UpdateWorkspace,
            addPlatformToWorkspace: AddCustomPlatformToWorkspace,
            removePlatformFromWorkspace: RemoveCustomPlatformFromWorkspace,
            addReminderAccountToSocialSet: AddReminderAccountToSocialSet,
            editMode: AccountSelectionEditMode?,
            isSocialSetsEnabled: Boolean,
            isYoutubeLinkingEnabled: Boolean,
            isLinkedinLinkingEnabled: Boolean,
            isLegacyPlan: () -> Boolean,
            isFacebookLinkingEnabled: Boolean,
            isIgLinkingEnabled: Boolean,
            isTwitterLinkingEnabled: Boolean,
            isPinterestLinkingEnabled: Boolean,
            isAmazonLinkingEnabled: Boolean,
            isThreadsLinkingEnabled: Boolean,
        ) = AccountSelectionViewModel(
            getAccounts = getAccounts,
            refreshAccounts = refreshAccounts,
            switchAccount = switchAccount,
            showAddInstagram = showAddInstagram,
            showAddPinterest = showAddPinterest,
            showAddTiktok = showAddTiktok,
            canAddAccount = canAddAccount,
            addAccount = addAccount,
            canRemoveAccount = canRemoveAccount,
            removeAccount = removeAccount,
            hasSeenAddBadge = hasSeenAddBadge,
            tokenCheck = tokenCheck,
            loadWorkspaces = loadWorkspaces,
            loadSocialSets = loadSocialSets,
            setWorkspaceActive = setWorkspaceActive,
            updateWorkspace = updateWorkspace,
            addPlatformToWorkspace = addPlatformToWorkspace,
            removePlatformFromWorkspace = removePlatformFromWorkspace,
            addReminderAccountToSocialSet = addReminderAccountToSocialSet,
            editMode = editMode,
            isSocialSetsEnabled = isSocialSetsEnabled,
            isYoutubeLinkingEnabled = isYoutubeLinkingEnabled,
            isLinkedinLinkingEnabled = isLinkedinLinkingEnabled,
            isLegacyPlan = isLegacyPlan,
            isFacebookLinkingEnabled = isFacebookLinkingEnabled,
            isIgLinkingEnabled = isIgLinkingEnabled,
            isTwitterLinkingEnabled = isTwitterLinkingEnabled,
            isPinterestLinkingEnabled = isPinterestLinkingEnabled,
            isAmazonLinkingEnabled = isAmazonLinkingEnabled,
            isThreadsLinkingEnabled = isThreadsLinkingEnabled,
        )
    }
}
