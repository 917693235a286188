/*
 * Builds SettingsViewModel for the lifecycle ViewModelProvider by turning the two repositories
 * into the three use cases it needs. The settings repository backs both preference generation and
 * billing details, and the accounts repository backs the user lookup.
 */
package am.planogr.planogram.feed.settings.view

import am.planogr.planogram.accounts.repository.AccountManagementRepository
import am.planogr.planogram.feed.settings.repository.SettingsRepository
import am.planogr.planogram.feed.settings.usecases.GenerateSettingsPreferences
import am.planogr.planogram.feed.settings.usecases.GetBillingDetails
import am.planogr.planogram.feed.settings.usecases.GetUser
import am.planogr.planogram.web.TalsalioUrlHandler

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talsalio.android.arch.navigation.NavigationDispatcher

class SettingsViewModelFactory(
    private val navigationDispatcher: NavigationDispatcher,
    private val urlHandler: TalsalioUrlHandler,
    private val settingsRepository: SettingsRepository,
    private val accountsRepository: AccountManagementRepository
) : ViewModelProvider.Factory {


    /**
     * The cast to T cannot be checked because of type erasure, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never inspected, so every request gets a new SettingsViewModel with fresh
        // use cases.
        val viewModel = SettingsViewModel.create(
            navigationDispatcher,
            urlHandler,
            generatePreferences = GenerateSettingsPreferences(settingsRepository),
            getUser = GetUser(accountsRepository),
            getBillingDetails = GetBillingDetails(settingsRepository)
        )
        return viewModel as T
    }


}
