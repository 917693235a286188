/*
 * Contract exposing the settings categories and billing details as read-only properties for
 * consumers to render.
 */
package am.planogr.planogram.feed.settings.repository

import am.planogr.planogram.feed.settings.data.PGPreferenceCategory
import am.planogr.planogram.feed.settings.view.BillingInfo

interface SettingsRepository {
    val categories: List<PGPreferenceCategory>
    val billingDetails: BillingInfo
}
