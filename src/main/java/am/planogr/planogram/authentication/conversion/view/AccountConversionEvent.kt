/*
 * Sealed set of user events for account conversion; a tab selection carries the chosen account
 * type.
 */
package am.planogr.planogram.authentication.conversion.view

import com.talsalio.android.arch.PGViewStateEvent

sealed class AccountConversionEvent : PGViewStateEvent() {

    data class OnTabSelected(val accountType: AccountType) : AccountConversionEvent()
}
