/*
 * Declares the account-management contract: synchronous queries about accounts, permissions and
 * enabled types; callback-based add, remove, switch and workspace-activation operations that
 * report a state object; and suspend functions for loading and editing workspaces, social sets,
 * custom platforms and token validity. Callers need a coroutine for the suspend members only.
 */
package am.planogr.planogram.accounts.repository

import am.planogr.corelib.model.AccountData
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.User
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.planogram.accounts.model.AccountAddState
import am.planogr.planogram.accounts.model.AccountRemovalState
import am.planogr.planogram.accounts.model.AccountSwitchState

import com.talsalio.shared.data.AccountType

interface AccountManagementRepository {
    val planogramUser: User

    fun getAccounts(type: AccountType?): List<SocialAccount>
    fun canRemoveAccount(accountId: String): Boolean
    fun canAdd(type: AccountType): Boolean
    fun hasAddPermissionFor(type: AccountType): Boolean
    fun isAccountTypeEnabled(type: AccountType): Boolean

    fun addAccount(type: AccountType, workspaceId: Int?, callback: (AccountAddState) -> Unit)
    /**
     * Because convertToReminder has no default after the defaulted workspace, a caller who omits
     * workspace must pass convertToReminder by name; the callback can still be a trailing lambda.
     */
    fun removeAccount(accountId: String, workspace: Workspace? = null, convertToReminder: Boolean, callback: (AccountRemovalState) -> Unit)
    fun switchAccount(accountId: String, callback: (AccountSwitchState) -> Unit)
    fun setWorkspacesActive(id: Int, callback: (Workspace?) -> Unit)
    fun hasSeenNewBadge(type: AccountType): Boolean

    suspend fun addReminderAccountToSocialSet(socialSetId: Int, platformId: Int): WorkspacePlatformAccount?
    suspend fun addCustomPlatformToWorkspace(workspace: Workspace?, platformId: Int): WorkspacePlatformAccount?
    suspend fun removeCustomPlatformFromWorkspace(workspacePlatformAccountId: Int): Boolean
    suspend fun loadWorkspaces(): AccountData?
    suspend fun updateWorkspace(workspace: Workspace): Workspace
    suspend fun loadSocialSets(): AccountData?
    suspend fun loadAccounts(type: AccountType?): List<SocialAccount>
    /**
     * typeName is a vararg, so the call may pass no type names at all.
     */
    suspend fun isTokenValid(accountId: String, vararg typeName: String): Boolean
}
