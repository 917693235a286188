/*
 * Progress of a profile picture sync: pending, failed, or done with a URL.
 */
package am.planogr.planogram.avatar.repository

sealed class ProfilePicState {
    object InProgress : ProfilePicState()
    data class Failure(val throwable: Throwable) : ProfilePicState()
    data class Result(val url: String) : ProfilePicState()
}
