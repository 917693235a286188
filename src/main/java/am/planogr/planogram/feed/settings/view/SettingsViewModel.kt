/*
 * Drives the settings screen: each event passed to process either rebuilds state from the use
 * cases or runs a preference's side effect. Loading fetches billing details and generated
 * preference categories together, and wires each destination preference's click to destination().
 * That method branches on the preference key to log analytics, open URLs, navigate, or emit
 * one-off effects such as dialogs and upgrade prompts. URLs go through openUrl, which lets the URL
 * handler claim them first and otherwise navigates to the in-app web screen. Instances are built
 * only through the companion create, because the constructor is private.
 */
package am.planogr.planogram.feed.settings.view

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.planogram.R
import am.planogr.planogram.feed.settings.data.PGPreference
import am.planogr.planogram.feed.settings.data.PGPreferenceCategory
import am.planogr.planogram.feed.settings.navigation.visitOnInstagramIntent
import am.planogr.planogram.feed.settings.navigation.visitOnPinterestIntent
import am.planogr.planogram.feed.settings.usecases.GenerateSettingsPreferences
import am.planogr.planogram.feed.settings.usecases.GetBillingDetails
import am.planogr.planogram.feed.settings.usecases.GetUser
import am.planogr.planogram.feed.settings.view.DestinationKey.Blog
import am.planogr.planogram.feed.settings.view.DestinationKey.ContactSupport
import am.planogr.planogram.feed.settings.view.DestinationKey.EditAccount
import am.planogr.planogram.feed.settings.view.DestinationKey.FollowIg
import am.planogr.planogram.feed.settings.view.DestinationKey.FollowPinterest
import am.planogr.planogram.feed.settings.view.DestinationKey.Hashtags
import am.planogr.planogram.feed.settings.view.DestinationKey.History
import am.planogr.planogram.feed.settings.view.DestinationKey.KnowledgeBase
import am.planogr.planogram.feed.settings.view.DestinationKey.LeaveRating
import am.planogr.planogram.feed.settings.view.DestinationKey.LogOut
import am.planogr.planogram.feed.settings.view.DestinationKey.Notifications
import am.planogr.planogram.feed.settings.view.DestinationKey.PrivacyPolicy
import am.planogr.planogram.feed.settings.view.DestinationKey.TermsOfUse
import am.planogr.planogram.feed.settings.view.DestinationKey.Theme
import am.planogr.planogram.feed.settings.view.SettingsViewEffect.LaunchAppReview
import am.planogr.planogram.feed.settings.view.SettingsViewEffect.LaunchHashtagGroupVideoPlanner
import am.planogr.planogram.feed.settings.view.SettingsViewEffect.LaunchHashtagUpgrade
import am.planogr.planogram.feed.settings.view.SettingsViewEffect.LaunchIntent
import am.planogr.planogram.feed.settings.view.SettingsViewEffect.ShowLogOutDialog
import am.planogr.planogram.feed.settings.view.SettingsViewEffect.ShowThemeDialog
import am.planogr.planogram.feed.settings.view.SettingsViewEvent.LoadPreferences
import am.planogr.planogram.feed.settings.view.SettingsViewEvent.PreferenceClick
import am.planogr.planogram.feed.settings.view.SettingsViewEvent.RefreshBilling
import am.planogr.planogram.stats.events.Tracks
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.trackSupportInitiated
import am.planogr.planogram.utils.extensions.generateSupportUrl
import am.planogr.planogram.utils.extensions.getBillingProperties
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.web.TalsalioUrlHandler

import androidx.core.os.bundleOf

import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.stats.StatTracker

/**
 * The base class starts from a default SettingsViewState, so categories stay empty until
 * LoadPreferences is processed.
 */
class SettingsViewModel private constructor(
    private val navigator: NavigationDispatcher,
    private val urlHandler: TalsalioUrlHandler,
    private val generatePreferences: GenerateSettingsPreferences,
    private val getUser: GetUser,
    private val getBillingDetails: GetBillingDetails
) : PGViewModel<SettingsViewState, SettingsViewEvent, SettingsViewEffect>(SettingsViewState()) {


    /**
     * Returns whatever the chosen branch returns. PreferenceClick hands off to the event's own
     * sideEffect, while the two state branches use setState with copy so that untouched fields
     * carry over.
     */
    override fun process(event: SettingsViewEvent) = when (event) {
        is PreferenceClick -> event.sideEffect()
        // Rebuilds both fields at once: billing is fetched again and preferences are regenerated,
        // and their destination click handlers are attached before they enter state.
        LoadPreferences -> setState {
            copy(
                billingInfo = getBillingDetails(),
                categories = generatePreferences().mapDestinations()
            )
        }
        // Only billing changes here, and the categories with their attached handlers are kept as
        // they are, so no preferences are regenerated.
        RefreshBilling -> setState { copy(billingInfo = getBillingDetails()) }
    }


    // Attaches click handlers to destination preferences in place; the categories themselves are returned unchanged.
    private fun List<PGPreferenceCategory>.mapDestinations() = map { category ->
        category.preferences.map { preference ->
            when (preference) {
                is PGPreference.Destination -> {
                    // The lambda captures this same preference, so a later click runs
                    // destination() with that preference's key and title.
                    preference.onClick = {
                        preference.destination()
                    }
                }
                else -> preference
            }
        }
        category
    }


    /**
     * Each branch matches one key and handles it on the spot without returning a value. Because it
     * is a member extension, it can only be called where a SettingsViewModel is in scope.
     */
    fun PGPreference.Destination.destination() {
        when (key) {
            KnowledgeBase -> {
                GoogleAnalyticsManager.sendButtonClick("Settings:Help")
                openUrl(
                    "https://help.vendor.example/knowledge",
                    title
                )
            }
            ContactSupport -> {
                trackSupportInitiated()
                // The support URL is built from the user fetched at click time, so it reflects the
                // account that is current then.
                openUrl(getUser().generateSupportUrl(), title)
            }
            Hashtags -> {
                // A non-null active workspace selects the video planner flow, while a null
                // workspace falls back to the plan and pricing flag check below.
                val workspace = AccountManager.getInstance().activeWorkspace
                if (workspace != null) {
                    // In a workspace, free and personal plans share the same upsell path.
                    val isPersonalOrFreePlan = isUserOnPersonalPlan() || isUserOnFreePlan()
                    if (isPersonalOrFreePlan) {
                        val upsell = Tracks.getUpgradeUpsell("video planner hashtag manager")
                        // When no upsell is returned, nothing happens: no upgrade screen and no
                        // billing event.
                        upsell?.let { hashtagUpsell ->
                            emitEffect(LaunchHashtagUpgrade(hashtagUpsell))
                            StatTracker.track("Subscription | Launch Billing", listOf(
                                App,
                                getBillingProperties("video planner hashtag manager"),
                                Social,
                                Account,
                                Device
                            ))
                        }
                    } else {
                        val isHashtagManagerEnabled =
                             SharedPreferencesManager.getInstance().serverSettings.isScpHashtagManagerEnabled
                        // With this server flag off, a click from a paid plan inside a workspace
                        // does nothing.
                        if (isHashtagManagerEnabled)
                            emitEffect(LaunchHashtagGroupVideoPlanner)
                    }
                } else {
                    val planogramUser = AccountManager.getInstance().planogramUser
                    val phase2 = SharedPreferencesManager.getInstance().serverSettings.isPricingPhase2Enabled
                    // Both conditions are needed for the upsell. For example, a personal plan with
                    // phase2 false skips it and navigates to the hashtags screen, and so does any
                    // non-personal plan.
                    if (planogramUser.plan.isPersonal && phase2) {
                        val upsell = Tracks.getUpgradeUpsell("hashtag manager")
                        upsell?.let { hashtagUpsell ->
                            emitEffect(LaunchHashtagUpgrade(hashtagUpsell))
                            StatTracker.track("Subscription | Launch Billing", listOf(
                                App,
                                getBillingProperties("hashtag manager"),
                                Social,
                                Account,
                                Device
                            ))
                        }
                    } else {
                        GoogleAnalyticsManager.sendButtonClick("Settings:Hashtags")
                        navigator.emit { navController, _ ->
                            navController.navigate(R.id.action_goto_hashtags)
                        }
                    }
                }
            }
            History -> {
                GoogleAnalyticsManager.sendButtonClick("Settings:History")
                navigator.emit { navController, _ ->
                    navController.navigate(R.id.action_goto_history)
                }
            }
            EditAccount -> {
                GoogleAnalyticsManager.sendButtonClick("Settings:Profile")
                navigator.emit { navController, _ ->
                    navController.navigate(R.id.action_goto_edit_profile)
                }
            }
            Notifications -> {
                val refactored =
                    SharedPreferencesManager.getInstance().serverSettings.isNotificationsRefactorEnabled
                // A server flag picks between opening a web page and navigating to the in-app
                // notifications screen.
                if (refactored) {
                    openUrl("https://accounts.vendor.example/notifications?bearer=|BEARER|", title)
                } else {
                    navigator.emit { navController, _ ->
                        navController.navigate(R.id.action_goto_notifications)
                    }
                }
            }
            Blog -> openUrl("pgexternal://blog.vendor.example?mobile=true", title)
            TermsOfUse -> openUrl(
                "https://pages.vendor.example/terms-of-service?chromeless&lang=|LANGUAGE|&mobile=true",
                title
            )
            PrivacyPolicy -> openUrl(
                "https://pages.vendor.example/privacy-policy?chromeless&lang=|LANGUAGE|&mobile=true",
                title
            )
            // These keys only emit effects, so the view has to act on them; nothing here navigates
            // or launches anything directly.
            LeaveRating -> emitEffect(LaunchAppReview)
            FollowIg -> emitEffect(LaunchIntent(visitOnInstagramIntent()))
            FollowPinterest -> emitEffect(LaunchIntent(visitOnPinterestIntent()))
            Theme -> emitEffect(ShowThemeDialog)
            // This shows a confirmation dialog carrying the current user's email rather than
            // logging out here.
            LogOut -> {
                GoogleAnalyticsManager.sendButtonClick("Settings:SignOut")
                emitEffect(
                    ShowLogOutDialog(getUser().email)
                )

            }
        }
    }


    /**
     * handleUrl receives the raw URL first. Only when it returns false does the web screen open,
     * and it receives the title and a cleaned copy of the URL as bundle arguments.
     */
    private fun openUrl(
        url: String,
        title: String
    ) {
        if (!urlHandler.handleUrl(url = url)) {
            navigator.emit { navController, _ ->
                navController.navigate(
                    R.id.action_open_url_in_web,
                    bundleOf(
                        "title" to title,
                        "url" to UrlUtils.cleanUrl(url)
                    )
                )
            }
        }
    }


    companion object {
        /**
         * This is the only way to reach the private constructor, and being internal keeps it
         * within the module where the factory calls it.
         */
        internal fun create(
            navigationDispatcher: NavigationDispatcher,
            urlHandler: TalsalioUrlHandler,
            generatePreferences: GenerateSettingsPreferences,
            getUser: GetUser,
            getBillingDetails: GetBillingDetails
        ) = SettingsViewModel(
            navigator = navigationDispatcher,
            urlHandler = urlHandler,
            generatePreferences = generatePreferences,
            getUser = getUser,
            getBillingDetails = getBillingDetails
        )
    }

}
