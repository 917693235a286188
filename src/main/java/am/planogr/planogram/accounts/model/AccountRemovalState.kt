/*
 * Stages of removing an account: in progress, success with the removed account's type,
 * cancellation, or failure given as a string resource or a possibly null message.
 */
package am.planogr.planogram.accounts.model

import androidx.annotation.StringRes
import com.talsalio.shared.data.AccountType

sealed class AccountRemovalState {
    object InProgress : AccountRemovalState()
    data class Success(val accountType: AccountType) : AccountRemovalState()
    data class FailedWithStringRes(@StringRes val errorMessageRes: Int) : AccountRemovalState()
    data class FailedWithString(val errorMessage: String?) : AccountRemovalState()
    object Cancelled : AccountRemovalState()
}
