/*
 * Returns the settings preference categories exactly as the settings repository provides them.
 */
package am.planogr.planogram.feed.settings.usecases

import am.planogr.planogram.feed.settings.data.PGPreferenceCategory
import am.planogr.planogram.feed.settings.repository.SettingsRepository

class GenerateSettingsPreferences(
    private val repository: SettingsRepository
) {
    operator fun invoke(): List<PGPreferenceCategory> = repository.categories
}
