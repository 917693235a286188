/*
 * Implements the settings repository from several sources. Reminder state is read and written
 * through NotificationSettingPreferences. Channel and global enabled checks go to the
 * NotificationManager singleton, and channel lookup scans getChannels().
 */
package am.planogr.planogram.notification.settings.repository

import am.planogr.planogram.notification.NotificationManager
import am.planogr.planogram.notification.PGChannel
import am.planogr.planogram.notification.getChannels
import am.planogr.planogram.notification.settings.NotificationSettingPreferences

class RealNotificationSettingsRepository(private val preferences: NotificationSettingPreferences): NotificationSettingsRepository {

    override fun cancelDisabledReminder() {
        preferences.setRemindAgain(false)
    }

    override fun showDisabledReminder(): Boolean = preferences.shouldRemindAgain()

    override fun isChannelEnabled(id: String): Boolean = NotificationManager.getInstance().isChannelEnabled(id)

    override fun areNotificationsEnabled(): Boolean = NotificationManager.getInstance().isNotificationsEnabled()

    override fun findChannel(channelId: String): PGChannel? {
        // Linear search by id that returns null when no channel matches, and the first match if
        // ids repeat.
        return getChannels().find { it.id == channelId }
    }

    override fun getFirebaseToken(): String? = null

    override fun getFirebaseInstallationId(): String?  = null
}
