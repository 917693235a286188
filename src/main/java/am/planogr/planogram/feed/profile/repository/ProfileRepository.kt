/*
 * Declares message-center operations for the profile feed; hasUnreadMessages returns false unless
 * an implementation overrides it.
 */
package am.planogr.planogram.feed.profile.repository

interface ProfileRepository {
    fun checkForMessages(onFetchComplete: () -> Unit)

    suspend fun listenToMessages(block: () -> Unit)

    fun hasUnreadMessages(trackLastSeen: Boolean = true) = false

    fun isMessageCenterEnabled(): Boolean
}
