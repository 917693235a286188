/*
 * Outcome of loading hashtag groups: either the loaded data or the throwable that ended the load.
 */
package am.planogr.planogram.hashtags.model

sealed class HashtagGroupLoadState {

    data class Success(
        val hashtagGroupData: HashtagGroupData
    ) : HashtagGroupLoadState()

    data class Failure(
        val exception: Throwable
    ) : HashtagGroupLoadState()
}
