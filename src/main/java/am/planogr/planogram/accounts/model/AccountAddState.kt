package am.planogr.planogram.accounts.model

import com.talsalio.shared.data.AccountType

sealed class AccountAddState {
    object InProgress : AccountAddState()
    data class Success(val accountType: AccountType) : AccountAddState()
    data class Failed(val reason: Throwable) : AccountAddState()
    /**
     * The plan allows no further account of this type.
     */
    object AddAccountLimit : AccountAddState()
    object Cancelled : AccountAddState()
}
