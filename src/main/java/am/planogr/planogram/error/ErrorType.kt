/*
 * Lists error kinds: eight TikTok autopost cases, such as size, format, duration and
 * server-reported failures, plus CUSTOM.
 */
package am.planogr.planogram.error

enum class ErrorType {
    TIKTOK_AUTOPOST_SOUND_URL_IS_NOT_POSTING,
    TIKTOK_AUTOPOST_VIDEO_REQUIRED,
    TIKTOK_AUTOPOST_SIZE,
    TIKTOK_AUTOPOST_FORMAT,
    TIKTOK_AUTOPOST_DURATION,
    TIKTOK_AUTOPOST_DIMENSION,
    TIKTOK_AUTOPOST_FRAMERATE,
    TIKTOK_AUTOPOST_FROM_SERVER,
    CUSTOM
}
