/*
 * Shows the active social account's avatar and name above a nested nav host with two tabs, and
 * turns clicks and tab selections into events for an activity-scoped ProfileViewModel. Navigation
 * commands come through the activity-scoped NavigationDispatcher and run against the nested nav
 * host's controller. Rendered state only enables or disables the swipe transition, and the single
 * effect opens the account sheet. The selected tab index is saved in the instance state and
 * reselected when the fragment is recreated. onCreate must read the up action before
 * onViewStateRestored decides how the app bar looks.
 */
package am.planogr.planogram.feed.profile

import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.databinding.FragmentMoreProfileBinding
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.more.darkmode.DarkModeSettingsPreferences
import am.planogr.planogram.utils.extensions.generateBreadcrumb
import am.planogr.planogram.utils.extensions.generateSocialProfileBadgeFactory
import am.planogr.planogram.utils.extensions.load
import am.planogr.planogram.utils.extensions.onTabSelected
import am.planogr.planogram.utils.extensions.selectQuietly

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.elevation.ElevationOverlayProvider
import com.talsalio.android.arch.extensions.handleNavSavedStateResult
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.arch.observe

class ProfileFragment : PGBaseFragment<ProfileViewState, ProfileViewEvent, ProfileViewEffect, ProfileViewModel, FragmentMoreProfileBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMoreProfileBinding =
        FragmentMoreProfileBinding::inflate

    // region Members
    /**
     * Navigation
     */
    private val tabbedNavigator: NavigationDispatcher by activityViewModels()

    /**
     * Navigation action run by the home (up) button; -1 when none was passed in the arguments.
     */
    private var onHomeAction: Int = -1

    /**
     * Scoped to the activity and built with the same activity-scoped dispatcher, so commands it
     * sends reach the observer in setupTabs and its state outlives this fragment's view.
     */
    override val viewModel: ProfileViewModel by activityViewModels { ProfileViewModelFactory(tabbedNavigator) }

    private val unreadMessageBadge by lazy {
        requireContext().generateBreadcrumb(Gravity.TOP or Gravity.END)
    }

    private val isInDark: Boolean
        /**
         * Read on every access, so the overlay lambda follows the current night-mode setting
         * instead of a cached value.
         */
        inline get() = DarkModeSettingsPreferences.getInstance().isNightModeEnabled()

    // endregion


    // region LifeCycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleAccountChanges()
        // In dark mode the elevation overlay for elevation f is composited onto the colour; in
        // light mode the colour comes back unchanged.
        binding.background.elevationOverlayProvisioning { color: Int, provider: ElevationOverlayProvider, f: Float ->
            when (isInDark) {
                true -> provider.compositeOverlay(color, f)
                false -> color
            }
        }

        // All three views send the same event, which the view model is expected to answer with
        // NavigateToAccountSheet, handled in renderViewEffect.
        binding.avatar.setOnClickListener { viewModel.process(ProfileViewEvent.OpenAccountSheet) }
        binding.username.setOnClickListener { viewModel.process(ProfileViewEvent.OpenAccountSheet) }
        binding.linkChevron.setOnClickListener { viewModel.process(ProfileViewEvent.OpenAccountSheet) }

        setupTabs(savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onHomeAction was set in onCreate, which runs earlier. With -1 the app bar is hidden;
        // otherwise the up arrow and options menu are enabled so android.R.id.home reaches
        // onOptionsItemSelected.
        if (onHomeAction != -1) {
            showAppBar(true)
            showUpArrow()
            showToolbarTitleImage(true)
            setHasOptionsMenu(true)
        } else showAppBar(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing argument keeps the -1 "no up action" value.
            onHomeAction = getInt("onHomeAction", -1)
        }
    }

    /**
     * Falls back to index 0 when the view model has no state value yet.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        /**
         * Here we store the current tab selected, so that we can restore it properly in case of activity recreation
         */
        outState.putInt(EXTRA_CURRENT_TAB_INDEX, viewModel.state.value?.currentTabIndex ?: 0)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        return when (item.itemId) {

            android.R.id.home -> {
                // The stored action id runs on the activity-level controller, not the nested one.
                navigateTo(onHomeAction)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    private fun navigateTo(navigateAction: Int) {
        // The action must exist in the nav_host graph; nothing happens when the fragment is
        // detached.
        activity?.let { Navigation.findNavController(it, R.id.nav_host).navigate(navigateAction) }
    }

    /**
     * If profile_nav_host is not a NavHostFragment, dispatcher commands are never observed. Each
     * command is a function applied to the nested controller and the context.
     */
    private fun setupTabs(savedInstanceState: Bundle?) {
        (childFragmentManager.findFragmentById(R.id.profile_nav_host) as? NavHostFragment)?.let { navHost ->
            tabbedNavigator.commands.observe(viewLifecycleOwner) { navigate -> navigate(navHost.navController, requireContext()) }
        }

        // Set the current tab index from the savedInstanceState (in case we were recreated)
        savedInstanceState?.getInt(EXTRA_CURRENT_TAB_INDEX, -1)?.let {
            // The -1 default and the check skip restoring when nothing was saved; a saved 1
            // reselects the second tab.
            if (it > -1) binding.tabs.selectQuietly(it)
        }

        // Position 0 sends a feed event and 1 a settings event, each carrying its index; a null
        // tab maps to -1, and -1 or any other position sends nothing.
        binding.tabs.onTabSelected { tab ->
            when (val currentTab = tab?.position ?: -1) {
                0 -> viewModel.process(ProfileViewEvent.TabClicked.FeedClicked(currentTab))
                1 -> viewModel.process(ProfileViewEvent.TabClicked.SettingsClicked(currentTab))
            }
        }
    }


    // region State Rendering

    override fun renderViewState(viewState: ProfileViewState) {
        // sceneParent may be null, and then nothing is rendered; otherwise scrollable switches
        // swipe_transition on or off.
        if (isAdded && binding.sceneParent != null) {
            binding.sceneParent?.getTransition(R.id.swipe_transition)?.setEnabled(viewState.scrollable)
        }
    }

    override fun renderViewEffect(effect: ProfileViewEffect) {
        when (effect) {
            ProfileViewEffect.NavigateToAccountSheet -> findNavController().navigate(R.id.open_account_sheet)
        }
    }

    // endregion


    // region Account Binding

    private fun handleAccountChanges() {
        // Redisplays the account on every active-account change while the view exists.
        SocialAccountManager.activeAccountChanges().observe(viewLifecycleOwner) { updateDisplayedAccount() }
        /**
         * When a "refresh" result arrives, we need to update the displayed account
         * and reset the nav graph of the embedded fragment nav host
         */
        lifecycleScope.launchWhenCreated {
            // On a "refresh" result for more_v2, the account is redisplayed. setGraph then reloads
            // profile_navigation, which resets the nested back stack to its start destination.
            handleNavSavedStateResult<Any>(R.id.more_v2, "refresh") {
                updateDisplayedAccount()
                (childFragmentManager.findFragmentById(R.id.profile_nav_host) as? NavHostFragment)?.findNavController()
                    ?.setGraph(R.navigation.profile_navigation)
            }
        }
    }


    private fun updateDisplayedAccount() {

        val avatarSize = requireContext().resources.getDimensionPixelSize(com.talsalio.android.theme.R.dimen.profile_avatar)
        // With no active account, the avatar and name keep whatever they showed before.
        when (val account = SocialAccountManager.getActiveAccount()) {
            null -> Unit
            else -> {
                // _1 is passed as the account and _2 as the workspace. The badge factory is only
                // built when _1 is non-null.
                binding.avatar.load(
                    errorBadgeScale = 0.3F,
                    badgeFactory = account._1?.let { requireContext().generateSocialProfileBadgeFactory(it) },
                    size = avatarSize,
                    account = account._1,
                    workspace = account._2
                )
                // _1 wins: its formattedUsername is shown. If only _2 exists, its name is shown.
                // If both are null, the text stays as it was.
                when {
                    account._1 != null -> binding.username.text = account._1!!.formattedUsername
                    account._2 != null -> binding.username.text = account._2!!.name
                }
            }
        }
    }

    // endregion

    companion object {
        /**
         * Bundle key written in onSaveInstanceState and read back in setupTabs.
         */
        private const val EXTRA_CURRENT_TAB_INDEX = "EXTRA_CURRENT_TAB_INDEX"
    }
}
