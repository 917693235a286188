package am.planogr.planogram.feed.activity.comments.repository

/**
 * Each implementation picks the thread the callback runs on.
 */
interface CommentsRepository {

    /**
     * Reports the current state (in progress, then success or failure)
     * to the caller through the callback.
     */
    fun getCommentStats(callback: (UnreadCountState) -> Unit)

}
