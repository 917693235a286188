/*
 * Backs the shared content provider. init runs from the provider's onCreate and sets up
 * configuration and notification preferences. getUser reads the logged-in user from the login data
 * that SharedPreferencesManager keeps.
 */
package am.planogr.planogram.provider

import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.User
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.notification.settings.NotificationSettingPreferences
import am.planogr.planogram.utils.TalsalioConfig

import android.content.Context

import com.google.android.gms.tasks.Task

import kotlin.jvm.JvmStatic

internal object TalsalioContentManager {

    fun init(context: Context) {
        Logger.d("shareContent", "init")
        // Naming the object as a statement forces its initializer to run before the notification
        // preferences are set up.
        TalsalioConfig
        NotificationSettingPreferences.init(context)
    }


    private fun setFirebaseTokenOnSuccess(notificationSettings: NotificationSettingPreferences,
                                          task: Task<*>) {
        // The result is stored only when the task succeeded. A result that is not a String throws
        // ClassCastException, and the same holds for the installation id setter.
        if (task.isSuccessful) {
            notificationSettings.firebaseToken = task.result as String
        }
    }

    private fun setInstallationIdOnSuccess(notificationSettings: NotificationSettingPreferences,
                                           task: Task<*>) {
        if (task.isSuccessful) {
            notificationSettings.installationId = task.result as String
        }
    }

    @JvmStatic
    fun getUser(): User? {
        // Returns null when no login auth is stored or when it has no user.
        return SharedPreferencesManager.getInstance().loginAuth?.user
    }

}
