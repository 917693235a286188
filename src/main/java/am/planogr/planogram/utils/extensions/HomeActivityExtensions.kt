/*
 * Extension functions on HomeActivity that handle feature-tab deeplinks, navigate through the
 * nav_host controller, and start the activity's long-lived listeners. A deeplink first runs any
 * action left pending for the current workspace id in contentPromotion. It then acts on the
 * workspace, asks contentPromotion to switch social set, or selects a bottom bar tab. Each
 * listener runs in lifecycleScope once the activity is created, and some of them update shared
 * activity state such as currentAccount, currentWorkspace and afterUpload. Both navigateTo
 * overloads swallow navigation exceptions, so a failed navigation leaves the screen unchanged.
 */
@file:JvmName("HomeActivityExtensions")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.AccountReloadData
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Workspace
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.HomeViewModel
import am.planogr.planogram.TalsalioApplication
import am.planogr.planogram.R
import am.planogr.planogram.accounts.ui.AccountSelectionEditMode
import am.planogr.planogram.databinding.ActivityMainBinding
import am.planogr.planogram.grid.HostEffect
import am.planogr.planogram.home.FeatureTab
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.manager.UploadManager
import am.planogr.planogram.manager.VideoPlatformUploadManager
import am.planogr.planogram.stats.identity.Profile
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.utils.FeatureFlagManager
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.view.bar.PGBottomBar
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.navigation.findNavController
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talsalio.android.arch.observe
import com.talsalio.shared.data.AccountType
import com.talsalio.stats.StatTracker
import com.talsalio.stats.identity.IdentityCategory
import com.talsalio.stats.properties.PropertyType
import kotlinx.coroutines.launch

internal fun HomeActivity.handleFeatureTabDeeplink(
    tab: FeatureTab?,
    navBottomBar: PGBottomBar,
    params: String?
) {
    val workspace = currentWorkspace
    // An action stored for the current workspace id runs once and is then removed from the map, so
    // a later call for the same workspace will not repeat it.
    if (workspace?.id != null && contentPromotion.workspaceAction.containsKey(workspace.id)) {
        val action = contentPromotion.workspaceAction[workspace.id]
        if (action != null) {
            when (action) {
                HomeViewModel.FeatureTabAction.NEW_POST -> {
                    // NEW_POST falls back to linking a channel when the workspace has none,
                    // because the editor needs a channel to post to.
                    if (workspace.isChannelsPresent) {
                        startNewPost()
                    } else {
                        linkNewChannelTo(workspace)
                    }
                }

                HomeViewModel.FeatureTabAction.LINK_CHANNEL -> {
                    linkNewChannelTo(workspace)
                }
            }
            (contentPromotion.workspaceAction as MutableMap<Int, HomeViewModel.FeatureTabAction>).remove(workspace.id)
        }
    }

    if (tab == null) {
        return
    }
    // For upload and linkChannel, non-blank params always end the call here and never select a
    // tab. Params must be exactly "socialset=<id>": "socialset=42" splits into ["socialset",
    // "42"], while "socialset=a=b" gives three parts and is ignored.
    if (tab == FeatureTab.upload || tab == FeatureTab.linkChannel) {
        val paramsString = params
        if (!paramsString.isNullOrBlank()) {
            val paramSeparated = paramsString.split("=")
            if (paramSeparated.size == 2 && paramSeparated[0] == "socialset") {
                val socialSetId = paramSeparated[1]
                // When the requested social set is already the current workspace's, the action
                // runs at once, as in the pending-action branch above.
                if (workspace?.socialSet?.id == socialSetId) {
                    if (tab == FeatureTab.upload) {
                        if (workspace.isChannelsPresent) {
                            startNewPost()
                        } else {
                            linkNewChannelTo(workspace)
                        }
                    } else {
                        linkNewChannelTo(workspace)
                    }
                    return
                }

                // Otherwise contentPromotion is asked to switch to that social set, passing
                // NEW_POST for upload and LINK_CHANNEL for linkChannel.
                contentPromotion.switchToSocialset(
                    socialSetId,
                    if (tab == FeatureTab.upload)
                        HomeViewModel.FeatureTabAction.NEW_POST
                    else HomeViewModel.FeatureTabAction.LINK_CHANNEL
                )

            }
            // do nothing.
            return
        }
    }
    navBottomBar.handleLayout {
        navBottomBar.selectTabWithId(
            when (tab) {
                FeatureTab.grid -> R.id.tab_grid
                FeatureTab.calendar -> R.id.tab_calendar
                FeatureTab.analyze -> R.id.tab_analyze
                FeatureTab.more -> R.id.tab_more
                FeatureTab.upload -> R.id.tab_upload
                // linkChannel reaches this point only with blank params, and then just shows the
                // grid tab.
                FeatureTab.linkChannel -> R.id.tab_grid
            }
        )
    }
}

/**
 * Mode 0 is the same bundle that navigateTo(action_goto_editor) builds.
 */
internal fun HomeActivity.startNewPost() {
    val params = bundleOf("mode" to 0)
    navigateTo(R.id.action_goto_editor, params)
}

/**
 * Opens the account sheet in workspace edit mode, so that the channel is linked to this workspace.
 */
internal fun HomeActivity.linkNewChannelTo(workspace: Workspace) {
    val params = bundleOf(
        "mode" to AccountSelectionEditMode.Workspace(workspace)
    )
    navigateTo(R.id.open_account_sheet, params)
}

/**
 * findNavController throws when no controller is found, and navigate throws when the action is not
 * valid from the current destination. Both failures are swallowed here.
 */
internal fun HomeActivity.navigateTo(@IdRes resId: Int, args: Bundle?) {
    try {
        val fragment = findNavController(R.id.nav_host)
        fragment.navigate(resId, args)
    } catch (e: Exception) {
        // Ignoring
    }
}

internal fun HomeActivity.listenToAccountChanges() {
    lifecycleScope.launchWhenCreated {
        // The two collectors run in parallel, so account changes and reloads are handled
        // independently.
        launch {
        SocialAccountManager.accountChanges().collect {
            // _1 holds an account and _2 a workspace. When both are null only currentAccount is
            // cleared, and currentWorkspace keeps its value.
            if (it._1 == null && it._2 == null) {
                currentAccount = null
                return@collect
            }

            // An account wins over a workspace, and the two current values are never both set
            // after an update.
            if (it._1 != null) {
                currentWorkspace = null
                // The bottom bar refreshes and a session is tracked only when the account type
                // changes. Switching between two Pinterest accounts, for example, does neither.
                if (currentAccount == null || currentAccount!!.type != it._1!!.type) {
                    refreshBottomNavigation(null, null)

                    // track new session
                    it._1!!.type?.let { type -> trackAccountTypeSession(type) }
                }
                // This is assigned after the comparison above, which must still see the previous
                // account.
                currentAccount = it._1
            } else if (it._2 != null) {
                currentAccount = null
                // The bottom bar refreshes only when the workspace id differs from the current
                // one.
                if (currentWorkspace == null || currentWorkspace?.id != it._2!!.id) {
                    refreshBottomNavigation(null, null)
                }
                currentWorkspace = it._2
            }
        }
        }

        launch {
            SocialAccountManager.accountReloads().collect {
                if (it is AccountReloadData.Success) {
                    // A successful reload that carries an account closes the link dialog if it is
                    // still showing.
                    if (it.account != null && SocialAccountManager.isAccountLinkDialogShowing()) {
                        SocialAccountManager.hideAccountLinkDialog()
                    }
                }
            }
        }
    }
}

internal fun HomeActivity.trackAccountTypeSession(accountType: AccountType) {
    // Every type other than tiktok and pinterest is tracked as an Instagram session.
    StatTracker.track(
        when (accountType) {
            AccountType.tiktok -> "tiktok_session_android"
            AccountType.pinterest -> "pinterest_session_android"
            else -> "instagram_session_android"
        },
        listOf<PropertyType>(App, Account, Device, Social),
        listOf<IdentityCategory>(
            am.planogr.planogram.stats.identity.Account,
            Profile
        )
    )
}

internal fun HomeActivity.listenToGridEffects(vb: ActivityMainBinding) {
    lifecycleScope.launchWhenCreated {
        // Converts grid host effects into activity UI changes.
        gridViewModel.hostEffects.observe(this@listenToGridEffects) { effect ->
            when (effect) {
                is HostEffect.ShowSnackBar -> {
                    Snackbar.make(vb.coordinator, effect.message, effect.duration).apply {
                        // Anchoring to the bottom bar keeps the snackbar above it instead of
                        // covering it.
                        anchorView = vb.navBottomBar
                        if (effect.action != null) {
                            setAction(effect.action!!.text) { effect.action!!.cta.invoke() }
                            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                override fun onDismissed(
                                    transientBottomBar: Snackbar?,
                                    event: Int
                                ) {
                                    super.onDismissed(transientBottomBar, event)
                                    // onDismiss runs for every dismissal except a tap on the
                                    // action, such as a timeout or a swipe, so cta and onDismiss
                                    // never both run.
                                    if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                        effect.action!!.onDismiss?.invoke()
                                    }
                                }
                            })
                        }
                        show()
                    }
                }

                is HostEffect.ToggleSelecting -> {
                    // The options menu is rebuilt so that it can reflect the selection mode.
                    invalidateOptionsMenu()
                    if (effect.isSelecting) {
                        // While selecting, the layout controls take the place of the bottom bar.
                        // Hiding the bar first and showing it last avoids the two overlapping.
                        vb.navBottomBar.performHide()
                        vb.layoutControls.isVisible = true
                    } else {
                        vb.layoutControls.isVisible = false
                        vb.navBottomBar.performShow()
                    }
                }

                is HostEffect.UpdateDeleteState -> {
                    vb.layoutControls.setDeleteEnabled(effect.enabled)
                }

                is HostEffect.UpdateSwapState -> {
                    vb.layoutControls.setSwapEnabled(effect.enabled)
                }

                is HostEffect.UpdateMergeState -> {
                    vb.layoutControls.setMergeEnabled(effect.enabled)
                }

                is HostEffect.UpdateMoveState -> {
                    vb.layoutControls.setMoveEnabled(effect.enabled)
                }

                is HostEffect.UpdateMergeHint -> {
                    vb.layoutControls.setMergeDisabledMessage(effect.message)
                }
            }
        }
    }
}

internal fun HomeActivity.listenForUpdatedContent(navBottomBar: PGBottomBar) {
    this.lifecycleScope.launch {
        this@listenForUpdatedContent.whenCreated {
            // The badge on the More tab follows badgeProfile: true adds it and false removes it.
            contentPromotion.badgeProfile.observe(this@listenForUpdatedContent) {
                if (it) {
                    navBottomBar.badgeTab(R.id.tab_more)
                } else {
                    navBottomBar.removeBadgeFromTab(R.id.tab_more)
                }
            }
        }
    }
}

internal fun HomeActivity.navigateTo(@IdRes destinationId: Int) {
    // Only these four destinations get extras, and any other destination receives an empty bundle.
    val extras: Bundle = when {
        destinationId == R.id.action_goto_grid -> {
            // After an upload the grid opens on start tab 0, and otherwise on tab 2.
            bundleOf("extra_tab_start" to if (afterUpload) 0 else 2)
        }

        destinationId == R.id.action_goto_calendar -> {
            // With no active account the calendar opens for TikTok.
            bundleOf("type" to (AccountManager.getInstance().activeAccount?.type ?: AccountType.tiktok))
        }

        destinationId == R.id.action_goto_editor -> {
            bundleOf("mode" to 0)
        }

        destinationId == R.id.action_goto_help -> {
            val url =
                UrlUtils.cleanUrl("https://help.planner.example/knowledge/how-to-use-pin-planner-for-pinterest")
            bundleOf(
                "title" to getString(R.string.help),
                "url" to url,
                "enableBack" to false
            )
        }

        else -> bundleOf()
    }
    // As in the other overload, a navigation failure is ignored.
    try {
        val fragment = findNavController(R.id.nav_host)
        fragment.navigate(destinationId, extras)
    } catch (e: Exception) {
        // Navigation failures are ignored
    }

    // reset
    afterUpload = false
}

fun HomeActivity.handleNavigationChanges(navBottomBar: PGBottomBar) {
    // Unlike navigateTo, this call is not guarded, so it must run only once the nav_host
    // controller can be found. Reaching more_v2 clears the promotion badge.
    val fragment = findNavController(R.id.nav_host)
    fragment.addOnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.more_v2) {
            contentPromotion.clearBadge()
        }
    }
}

internal fun HomeActivity.listenToFeatureFlagsManagerInit() {
    lifecycleScope.launchWhenCreated {
        // Runs on each emission of onInitialized. Pending uploads are retried only when the
        // tutorial has been shown and the user is logged in.
        FeatureFlagManager.onInitialized.collect {
            // Handle deferred actions
            if (SharedPreferencesManager.getInstance()
                    .hasShownTutorial() && AccountManager.getInstance().isUserLoggedIn
            ) {
                // Try to start pending uploads
                UploadManager.retryPreviousUploads(TalsalioApplication.getAppContext())
                // Both upload managers retry with the application context, which is not tied to
                // this activity.
                VideoPlatformUploadManager.retryPreviousUploads(TalsalioApplication.getAppContext())
            }

            // release the preloaded cache
            FeatureFlagManager.releaseCache()
        }
    }
}
