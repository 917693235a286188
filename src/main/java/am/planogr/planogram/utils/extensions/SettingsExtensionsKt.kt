/*
 * Opens notification settings, either the app's own screen or the system one. It also shows a
 * single-choice dark-mode dialog that saves the picked night mode in DarkModeSettingsPreferences
 * and applies it at once.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.planogram.R
import am.planogr.planogram.notification.settings.view.NotificationSettingsActivity
import am.planogr.planogram.more.darkmode.DarkModeSettingsPreferences

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null receiver does nothing; otherwise the app's own NotificationSettingsActivity is started.
 */
internal fun Context?.openNotificationSettings(){
    this?.let { startActivity(NotificationSettingsActivity.newIntent(it)) }
}

/**
 * The intent targets the system notification page for this app. It carries both the app_package
 * and app_uid extras and the android.provider.extra.APP_PACKAGE key, so it works with either set
 * of key names the system reads.
 */
val Context.notificationSettingsIntent: Intent get() = Intent().apply {
    action = "android.settings.APP_NOTIFICATION_SETTINGS"
    putExtra("app_package", packageName)
    putExtra("app_uid", applicationInfo.uid)
    putExtra("android.provider.extra.APP_PACKAGE", packageName)
}

internal fun Context?.openNotificationSettingsInSystem() {
    this?.let { startActivity(it.notificationSettingsIntent) }
}

internal fun Activity.openDarkModeOptions() {
    if (this !is AppCompatActivity) return

    // Instance of DarkModeSettings
    val darkModeSettings = DarkModeSettingsPreferences.getInstance()

    // Get DarkModeSettings theme's index
    val savedIndex = resources.getIntArray(R.array.dark_mode_indexes).indexOf(darkModeSettings.theme).let {
        // The saved night-mode value is looked up by position in dark_mode_indexes; if it is not
        // found, the third option (index 2) is preselected.
        if (it == -1) 2 else it // Find index of saved mode, OR defaults to index 2
    }

    // Dialog with list of dark mode themes
    MaterialAlertDialogBuilder(this)
        .setTitle("Choose theme")
        .setSingleChoiceItems(R.array.dark_mode_items, savedIndex) { dialog, selectedIndex ->
            dialog.dismiss()

            // Launch dynamic theme changes
            lifecycleScope.launch {
                // Waits 300 ms after the dialog is dismissed before changing the theme.
                delay(300)
                // selectedIndex indexes dark_mode_indexes, so that array must line up position by
                // position with dark_mode_items.
                val selectedTheme = resources.getIntArray(R.array.dark_mode_indexes)[selectedIndex]
                darkModeSettings.theme = selectedTheme // Save new mode internally

                // Apply dark mode overall
                AppCompatDelegate.setDefaultNightMode(selectedTheme)
                // Applies the new night mode to this activity straight away.
                delegate.applyDayNight()
            }
        }
        .create().show()
}
