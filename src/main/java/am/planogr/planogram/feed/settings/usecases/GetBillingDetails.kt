/*
 * Returns the billing card data exactly as the settings repository provides it.
 */
package am.planogr.planogram.feed.settings.usecases

import am.planogr.planogram.feed.settings.repository.SettingsRepository
import am.planogr.planogram.feed.settings.view.BillingInfo

class GetBillingDetails(
    private val repository: SettingsRepository
) {
    operator fun invoke(): BillingInfo = repository.billingDetails
}
