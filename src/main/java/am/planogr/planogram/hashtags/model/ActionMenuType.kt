package am.planogr.planogram.hashtags.model

/**
 * Action menu types for hashtag group swipe items
 */
enum class ActionMenuType {
    /**
     * Each HashtagSwipeMenu carries one of these to identify the action it triggers.
     */
    DELETE,
    EDIT,
    COPY,
    INSERT
}
