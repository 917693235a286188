/*
 * Builds the account-selection view model by wrapping one shared account repository in a separate
 * use-case object per operation. The edit mode and the per-platform linking flags are passed
 * through unchanged. The token check is the one use case backed by a different repository, read
 * from a token component that is resolved on demand. create never looks at the requested class: it
 * always returns the result of AccountSelectionViewModel.create cast to T, so this factory fits
 * only requests for that view model. Each call to create builds fresh use-case instances over the
 * same repository.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.corelib.tokens.usecases.CheckToken
import am.planogr.planogram.accounts.repository.AccountManagementRepository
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

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talsalio.di.ComponentLazy

/**
 * The flags are fixed when the factory is built, but isLegacyPlan is handed on as a function. The
 * factory never calls it, so the view model reads the plan state each time it invokes it rather
 * than getting a snapshot.
 */
class AccountSelectionViewModelFactory(
    private val repository: AccountManagementRepository,
    private val editMode: AccountSelectionEditMode?,
    private val isSocialSetsEnabled: Boolean,
    private val isYoutubeLinkingEnabled: Boolean,
    private val isLinkedinLinkingEnabled: Boolean,
    private val isLegacyPlan: () -> Boolean,
    private val isFacebookLinkingEnabled: Boolean,
    private val isIgLinkingEnabled: Boolean,
    private val isTwitterLinkingEnabled: Boolean,
    private val isPinterestLinkingEnabled: Boolean,
    private val isAmazonLinkingEnabled: Boolean,
    private val isThreadsLinkingEnabled: Boolean
) : ViewModelProvider.Factory {

    /**
     * The component is reached through the ComponentLazy delegate and is read only inside create,
     * when CheckToken is built. Constructing the factory does not touch the token component.
     */
    private val tokens: TokenComponent by ComponentLazy(TokenComponent::class)

    /**
     * modelClass plays no part in the result. The unchecked cast to T is erased at runtime, so a
     * mismatched request would only fail where the caller uses the returned object.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every use case except tokenCheck wraps the same repository instance, so they all share
        // whatever state that repository holds. tokenCheck instead uses the token component's
        // repository.
        return AccountSelectionViewModel.create(
            getAccounts = GetAccounts(repository),
            refreshAccounts = RefreshAccounts(repository),
            switchAccount = SwitchAccount(repository = repository),
            showAddInstagram = ShowAddInstagram(repository = repository),
            showAddPinterest = ShowAddPinterest(repository = repository),
            showAddTiktok = ShowAddTiktok(repository = repository),
            canAddAccount = CanAddAccount(repository),
            addAccount = AddAccount(repository = repository),
            canRemoveAccount = CanRemoveAccount(repository),
            removeAccount = RemoveAccount(repository = repository),
            hasSeenAddBadge = HasSeenAddBadge(repository = repository),
            tokenCheck = CheckToken(tokens.repository),
            loadWorkspaces = LoadWorkspaces(repository = repository),
            loadSocialSets = LoadSocialSets(repository = repository),
            setWorkspaceActive = SetWorkspaceActive(repository = repository),
            updateWorkspace = UpdateWorkspace(repository = repository),
            addPlatformToWorkspace = AddCustomPlatformToWorkspace(repository = repository),
            removePlatformFromWorkspace = RemoveCustomPlatformFromWorkspace(repository = repository),
            addReminderAccountToSocialSet = AddReminderAccountToSocialSet(repository = repository),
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
            isThreadsLinkingEnabled = isThreadsLinkingEnabled
        ) as T
    }
}
