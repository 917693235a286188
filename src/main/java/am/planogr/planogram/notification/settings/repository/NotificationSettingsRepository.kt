package am.planogr.planogram.notification.settings.repository

import am.planogr.planogram.notification.PGChannel

interface NotificationSettingsRepository {

    /**
     * Remember user choice, so we don't ask him again next time
     */
    fun cancelDisabledReminder()

    /**
     * True while the user has not opted out of the reminder.
     */
    fun showDisabledReminder(): Boolean

    /**
     * Null when no channel has that id.
     */
    fun findChannel(channelId: String): PGChannel?

    fun isChannelEnabled(id: String): Boolean

    fun areNotificationsEnabled(): Boolean

    fun getFirebaseToken(): String?

    fun getFirebaseInstallationId(): String?

}
