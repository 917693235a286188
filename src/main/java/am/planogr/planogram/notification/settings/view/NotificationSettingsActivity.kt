/*
 * Hands the user off to the system notification settings as soon as it is created, then finishes.
 * The rest of its wiring forwards lifecycle and menu input to NotificationSettingsViewModel as
 * events: each resume sends CheckSettings, the debug menu item sends ToolsClicked, and every
 * confirmation dialog sends CancelReminders. State rendering only toggles the debug item's
 * visibility. Effects pick which disabled-notification dialog to show, or open the debug popup
 * anchored on the toolbar item.
 */
package am.planogr.planogram.notification.settings.view

import am.planogr.planogram.R
import am.planogr.planogram.architecture.PGToolbarActivity
import am.planogr.planogram.databinding.ActivityNotificationSettingsBinding
import am.planogr.planogram.notification.settings.NotificationSettingPreferences
import am.planogr.planogram.notification.settings.repository.RealNotificationSettingsRepository
import am.planogr.planogram.notification.settings.view.NotificationSettingEffect.OpenDebugInfo
import am.planogr.planogram.notification.settings.view.NotificationSettingEffect.ShowErrorsOff
import am.planogr.planogram.notification.settings.view.NotificationSettingEffect.ShowNotificationsOff
import am.planogr.planogram.notification.settings.view.NotificationSettingEffect.ShowRemindersOff
import am.planogr.planogram.notification.settings.view.debug.showDebugInfo
import am.planogr.planogram.utils.extensions.openNotificationSettingsInSystem
import am.planogr.planogram.utils.extensions.showAutoPostErrorsDisabled
import am.planogr.planogram.utils.extensions.showManualPostReminderDisabled
import am.planogr.planogram.utils.extensions.showNotificationsDisabled

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels

class NotificationSettingsActivity : PGToolbarActivity<NotificationSettingsState, NotificationSettingsEvent,
    NotificationSettingEffect, NotificationSettingsViewModel, ActivityNotificationSettingsBinding>() {

    companion object {
        @JvmStatic
        fun newIntent(caller: Context): Intent {
            return Intent(caller, NotificationSettingsActivity::class.java)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityNotificationSettingsBinding =
        ActivityNotificationSettingsBinding::inflate

    /**
     * The viewModels delegate resolves this on first access. The factory then reads repository,
     * which creates the preferences wrapper, so the three are built in that order.
     */
    override val viewModel by viewModels<NotificationSettingsViewModel> {
        NotificationSettingsViewModelFactory(repository)
    }
    private val notificationSettings by lazy {
        NotificationSettingPreferences.getInstance()
    }

    private val repository by lazy {
        RealNotificationSettingsRepository(notificationSettings)
    }


    /**
     * Kept so renderViewState can toggle visibility later. It stays null until onCreateOptionsMenu
     * runs, and renders before then are dropped.
     */
    private var debugInfoItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after base setup and before finish, so the user is sent to the system screen rather
        // than kept on this one.
        openNotificationSettingsInSystem()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification_settings, menu)
        val info = menu.findItem(R.id.debug)
        // Returning true marks the click as consumed.
        info?.setOnMenuItemClickListener {
            viewModel.process(NotificationSettingsEvent.ToolsClicked)
            true
        }
        debugInfoItem = info
        // The state may have been rendered before the menu existed, so the item starts from it.
        info?.isVisible = viewModel.state.value?.showDebugInfo == true
        return true
    }

    override fun whenResumed() {
        super.whenResumed()
        viewModel.process(NotificationSettingsEvent.CheckSettings)
    }

    override fun renderViewState(viewState: NotificationSettingsState) {
        debugInfoItem?.isVisible = viewState.showDebugInfo
    }

    override fun renderViewEffect(effect: NotificationSettingEffect) {
        // All three disabled-notification effects send the same CancelReminders event from their
        // dialog callback; only the helper that builds the dialog differs.
        when (effect) {
            ShowNotificationsOff -> {
                showNotificationsDisabled(this) {
                    viewModel.process(NotificationSettingsEvent.CancelReminders)
                }
            }
            ShowRemindersOff -> {
                showManualPostReminderDisabled(this) {
                    viewModel.process(NotificationSettingsEvent.CancelReminders)
                }
            }
            ShowErrorsOff -> {
                showAutoPostErrorsDisabled(this) {
                    viewModel.process(NotificationSettingsEvent.CancelReminders)
                }
            }
            is OpenDebugInfo -> {
                // The non-null assertion requires the debug item's view to be found in the
                // toolbar. ToolsClicked is only sent from that item's listener.
                val anchorView = findViewInToolbar(R.id.debug)!!
                showDebugInfo(effect.items, anchorView)
            }
        }
    }

}
