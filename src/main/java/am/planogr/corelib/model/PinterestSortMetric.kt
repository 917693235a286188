/*
 * Defines eleven Pinterest metric constants (counts, rates and video figures) that pins can be
 * sorted by.
 */
package am.planogr.corelib.model

enum class PinterestSortMetric{
    IMPRESSION,
    ENGAGEMENT,
    ENGAGEMENT_RATE,
    CLOSEUP,
    CLOSEUP_RATE,
    CLICKTHROUGH,
    CLICKTHROUGH_RATE,
    SAVE,
    SAVE_RATE,
    VIDEO_VIEWS,
    VIDEO_AVERAGE_TIME
}
