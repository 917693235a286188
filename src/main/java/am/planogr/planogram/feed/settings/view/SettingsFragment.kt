/*
 * Shows a settings screen as a preference list that is rebuilt from view state, and turns
 * view-model effects into toasts, launched activities, dialogs and sheets. The fragment lazily
 * builds a settings repository and an account repository and hands them to the view-model factory
 * with the shared navigator and a URL handler. It sends LoadPreferences on every resume and
 * whenever the active social account changes. Each render clears the screen, then re-adds a
 * billing card followed by every category and its rows. Clicks on destination rows go back to the
 * view model as PreferenceClick events.
 */
package am.planogr.planogram.feed.settings.view

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.planogram.R
import am.planogr.planogram.accounts.preferences.AccountPreferences
import am.planogr.planogram.accounts.repository.RealAccountManagementRepository
import am.planogr.planogram.activityresult.hubspot.HubspotLandingPage
import am.planogr.planogram.architecture.PGPreferenceFragment
import am.planogr.planogram.feed.settings.data.PGPreference
import am.planogr.planogram.feed.settings.data.PGPreferenceCategory
import am.planogr.planogram.feed.settings.repository.RealSettingsRepository
import am.planogr.planogram.hashtags.ui.HashtagGroupSheet
import am.planogr.planogram.hashtags.ui.SourceType
import am.planogr.planogram.impl.LogOutListener
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.store.StoreStripeActivity
import am.planogr.planogram.utils.extensions.openDarkModeOptions
import am.planogr.planogram.utils.extensions.openPlayStoreListing
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.planogram.web.TalsalioUrlHandler
import am.planogr.planogram.web.WebDispatcher

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.preference.Preference

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.android.arch.extensions.handleBackPresses
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.view.preferences.PGPreferenceCategoryView
import com.talsalio.android.view.preferences.PGPreferenceDividerView
import com.talsalio.android.view.preferences.PGPreferenceView
import com.talsalio.base.resources.AndroidResourceHelper
import com.talsalio.di.ComponentLazy

class SettingsFragment :
    PGPreferenceFragment<SettingsViewState, SettingsViewEvent, SettingsViewEffect, SettingsViewModel>() {

    /**
     * Scoped to the activity, so every fragment in the same activity gets the same dispatcher
     * instance.
     */
    private val navigator: NavigationDispatcher by activityViewModels()
    private val tokens: TokenComponent by ComponentLazy(TokenComponent::class)
    /**
     * Lazy because requireContext only works once the fragment is attached; the first access
     * normally comes from the view-model factory below.
     */
    private val settingsRepository by lazy {
        RealSettingsRepository(
            AccountManager.getInstance(),
            AndroidResourceHelper(requireContext())
        )
    }
    /**
     * Also built on first access; it reads the token component's storage, so that component must
     * be resolvable by then.
     */
    private val accountsRepository by lazy {
        RealAccountManagementRepository(
            activity,
            AccountManager.getInstance(),
            AccountPreferences(requireContext()),
            serverSettings,
            tokens.storage
        )
    }

    /**
     * The factory lambda runs only when viewModel is first read. The host activity must implement
     * WebDispatcher, otherwise the cast throws ClassCastException.
     */
    override val viewModel by viewModels<SettingsViewModel> {
        SettingsViewModelFactory(
            navigator,
            TalsalioUrlHandler(requireActivity() as WebDispatcher),
            settingsRepository,
            accountsRepository
        )
    }

    /**
     * Stays null when the host activity does not implement LogOutListener; in that case the
     * dialog's log-out button does nothing.
     */
    private var logOutDispatcher: LogOutListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is LogOutListener) {
            logOutDispatcher = context
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // Entries added from this XML are wiped by preferenceScreen.removeAll the first time
        // renderViewState runs.
        addPreferencesFromResource(R.xml.settings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate reloads.
        SocialAccountManager.activeAccountChanges().observe(viewLifecycleOwner) {
            viewModel.process(SettingsViewEvent.LoadPreferences)
        }

        handleBackPresses()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means state changed on another screen, such as the store,
        // shows up when the user returns.
        viewModel.process(SettingsViewEvent.LoadPreferences)
        // The safe call skips the refresh when no preference has this key.
        findPreference<PGSubscriptionPreferenceView>("pref_subscription")?.refresh()
    }

    override fun renderViewState(viewState: SettingsViewState) {
        // Clearing first stops rows from duplicating across renders. The billing card is always
        // added before the categories, so it sits at the top.
        preferenceScreen.removeAll()
        populateBillingCard(viewState.billingInfo)
        populateSettings(viewState.categories)
    }

    override fun renderViewEffect(effect: SettingsViewEffect) {
        when (effect) {
            is SettingsViewEffect.Toast ->
                Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()

            is SettingsViewEffect.LaunchIntent -> startActivity(effect.intent)

            is SettingsViewEffect.ShowLogOutDialog ->
                showLogOutDialog(effect.email)

            // Opens the store listing for this app's own package name.
            SettingsViewEffect.LaunchAppReview -> {
                requireContext().openPlayStoreListing(requireActivity().packageName)
            }

            SettingsViewEffect.ShowThemeDialog -> activity?.openDarkModeOptions()

            SettingsViewEffect.LaunchHashtagGroupVideoPlanner -> {
                HashtagGroupSheet.newInstance(SourceType.FROM_SETTINGS).also {
                    // The sheet is shown on the activity's fragment manager rather than this
                    // fragment's, using the sheet's own tag.
                    it.showSafely(requireActivity().supportFragmentManager, it.sheetTag)
                }
            }

            is SettingsViewEffect.LaunchHashtagUpgrade -> {
                HubspotLandingPage(requireContext(), effect.url).start()
            }
        }
    }

    /**
     * Adds the subscription card with a divider above and below it. The value the card passes to
     * onUpsell is forwarded unchanged to the store intent.
     */
    private fun populateBillingCard(info: BillingInfo) {
        val context = preferenceManager.context

        preferenceScreen.addPreference(PGPreferenceDividerView(context))
        preferenceScreen.addPreference(
            PGSubscriptionPreferenceView(context).apply {
                billingInfo = info
                onUpsell = {
                    GoogleAnalyticsManager.sendButtonClick("Settings:Billing")
                    startActivity(StoreStripeActivity.newIntent(activity, it))
                }
            }
        )
        preferenceScreen.addPreference(PGPreferenceDividerView(context))
    }

    private fun populateSettings(categories: List<PGPreferenceCategory>) {
        val context = preferenceManager.context

        categories.forEach { category ->
            PGPreferenceCategoryView(context).let {
                // Each category's key is turned into a string because preference keys are strings.
                it.key = category.key.toString()
                it.title = category.title
                preferenceScreen.addPreference(it)

                // Only the WithMetadata variant carries metadata; other categories leave the
                // view's metadata unset.
                if (category is PGPreferenceCategory.WithMetadata) {
                    it.metadata = category.metadata
                }
            }

            // The when is used as an expression that yields a view, so every PGPreference case
            // must produce one before it is added.
            category.preferences.forEach { preference ->
                when (preference) {
                    is PGPreference.Destination -> {
                        PGPreferenceView(context).apply {
                            key = preference.key.toString()
                            title = preference.title

                            enableChevron = true
                            onPreferenceClickListener =
                                Preference.OnPreferenceClickListener {
                                    viewModel.process(
                                        SettingsViewEvent.PreferenceClick(
                                            preference.key.toString(),
                                            preference.onClick
                                        )
                                    )
                                    // Returning true tells the preference framework the click was
                                    // handled.
                                    true
                                }
                        }
                    }

                    is PGPreference.ReadOnly -> {
                        // Read-only rows get no click listener and no chevron.
                        PGPreferenceView(context).apply {
                            key = preference.key.toString()
                            title = preference.title
                        }
                    }
                }.let { preferenceScreen.addPreference(it) }
            }

            // A divider closes each category, so N categories add N dividers after their rows.
            preferenceScreen.addPreference(PGPreferenceDividerView(context))
        }
    }

    private fun showLogOutDialog(email: String) {
        // The title puts the account email into the logged_in_as string. Cancel only dismisses the
        // dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.logged_in_as, email))
            .setMessage(R.string.logout_confirmation)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.log_out) { _, _ -> logOutDispatcher?.fullLogout() }
            .show()
    }
}
