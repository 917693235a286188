/*
 * Contract for reading an account's stored profile picture or syncing it remotely.
 */
package am.planogr.planogram.avatar.repository

interface AvatarRepository {

    fun getProfilePic(accountId: String): String?

    fun syncAndGetProfilePic(accountId: String, callback: (state: ProfilePicState) -> Unit)
}
