/*
 * Immutable view state: the selected account type and its account info rows, empty by default.
 */
package am.planogr.planogram.authentication.conversion.view

import com.talsalio.android.arch.PGViewState

data class AccountConversionState(
    val selectedType: AccountType,
    val list: List<AccountInfo> = emptyList()
) : PGViewState
