/*
 * Immutable settings state whose defaults give empty categories and default billing info before
 * loading.
 */
package am.planogr.planogram.feed.settings.view

import am.planogr.planogram.feed.settings.data.PGPreferenceCategory

import com.talsalio.android.arch.PGViewState

data class SettingsViewState(
    val billingInfo: BillingInfo = BillingInfo(),
    val categories: List<PGPreferenceCategory> = emptyList()
) : PGViewState
