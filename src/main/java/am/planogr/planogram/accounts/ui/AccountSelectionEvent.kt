/*
 * Defines the closed set of user actions the account-selection screen can send, each a subtype of
 * PGViewStateEvent, so a when over them can cover every case without an else branch.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.accounts.model.AccountListData
import am.planogr.planogram.accounts.model.TokenState

import com.facebook.AccessToken
import com.talsalio.android.arch.PGViewStateEvent
import com.talsalio.shared.data.AccountType

sealed class AccountSelectionEvent : PGViewStateEvent() {

    object RefreshAccounts : AccountSelectionEvent()

    data class SwitchAccount(val account: AccountListData.Account) : AccountSelectionEvent()

    data class FixToken(val tokenState: TokenState) : AccountSelectionEvent()

    object CloseBottomSheet : AccountSelectionEvent()

    data class CreateWorkspace(val name: String) : AccountSelectionEvent()

    object CloseCreateWorkspaceDialog : AccountSelectionEvent()

    data class RemoveAccount(val accountId: String) : AccountSelectionEvent()

    data class ConvertAccountToReminder(val accountId: String) : AccountSelectionEvent()

    object EditSocialSets: AccountSelectionEvent()

    /**
     * editMode is nullable, so any handler must deal with null as well as the
     * AccountSelectionEditMode values.
     */
    data class EditTriggered(val editMode: AccountSelectionEditMode?) : AccountSelectionEvent()

    data class AddReminderAccount(val type: AccountType): AccountSelectionEvent()

    /**
     * socialSetId may be null, and fbToken defaults to null, so callers without a Facebook
     * AccessToken can leave it out.
     */
    data class AddAccount(val socialSetId : String?, val type: AccountType, val fbToken: AccessToken? = null) : AccountSelectionEvent()

    /**
     * Has the same fields and defaults as AddAccount, but as a separate type a handler can route
     * it on its own path.
     */
    data class AddIgFbAccount(val socialSetId : String?, val type: AccountType, val fbToken: AccessToken? = null) : AccountSelectionEvent()
}
