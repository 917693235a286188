/*
 * Lists the auto-post failure kinds; AutoPostErrorCaseAdapter maps each one to a Warning or Error
 * view type and removes cases by it.
 */
package am.planogr.planogram.schedule.mvp.adapter

/**
 * Error enum for auto post failures
 */
enum class AutoPostErrorType {
    TWITTER_ATTACHMENT_LIMIT,
    TWITTER_CAPTION_LIMIT,
    TWITTER_AUTO_POST,
    FACEBOOK_ADMIN_PAGE,
    FACEBOOK_RE_AUTH,
    FACEBOOK_ACCOUNT_TYPE,
    FACEBOOK_REEL_POST,
    FACEBOOK_AUTO_POST,
    FILE_IN_PROCESS,
    RETRY_UPLOAD,
    REEL_COVER_PHOTO,
    ASPECT_RATIO,
    MULTIPLE_ERROR,
    IG_STORIES_CAROUSEL_AUTO_POST,
    IG_STORIES_CAPTION,
    IG_STORIES_ASPECT_RATIO
}
