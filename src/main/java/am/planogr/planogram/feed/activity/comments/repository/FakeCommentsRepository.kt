/*
 * Stands in for a real comment-stats source. On the main dispatcher it reports InProgress, waits
 * 750 ms, then reports a fixed Success of 0 comments, 3200 posts and now.minusMinutes(170).
 */
package am.planogr.planogram.feed.activity.comments.repository

import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.minusMinutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FakeCommentsRepository: CommentsRepository, CoroutineScope by CoroutineScope(Dispatchers.Main) {

    override fun getCommentStats(callback: (UnreadCountState) -> Unit) {
        launch {
            callback(UnreadCountState.InProgress)
            delay(750)
            callback(
                UnreadCountState.Success(0, 3200, now.minusMinutes(170))
            )
        }
    }

}
