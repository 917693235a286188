/*
 * Static, Java-callable wrappers for the settings extensions. A null context is ignored, and the
 * dark-mode dialog opens only for an AppCompatActivity.
 */
package am.planogr.planogram.utils.extensions

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

internal class SettingsExtensions {
    companion object {
        // Entry point for calling Kotlin extension func from Java class
        @JvmStatic
        fun openNotificationSettings(context: Context?) {
            context?.openNotificationSettings()
        }

        @JvmStatic
        fun openDarkModeOptions(activity: Activity?) {
            (activity as? AppCompatActivity)?.openDarkModeOptions()
        }
    }
}
