package am.planogr.planogram.analyze.pinterest.tabs.pins.view

import am.planogr.corelib.model.PinterestSortMetric
import java.util.Locale

/**
 * Display text for each metric. asMetric maps this text back to the metric, so a renamed label
 * must be renamed there too.
 */
val PinterestSortMetric.label: String
    get() = when (this) {
        PinterestSortMetric.IMPRESSION -> "Impressions"
        PinterestSortMetric.ENGAGEMENT -> "Engagements"
        PinterestSortMetric.ENGAGEMENT_RATE -> "Engagement Rate"
        PinterestSortMetric.CLOSEUP -> "Closeups"
        PinterestSortMetric.CLOSEUP_RATE -> "Closeup Rate"
        PinterestSortMetric.CLICKTHROUGH -> "Link Clicks"
        PinterestSortMetric.CLICKTHROUGH_RATE -> "Link Click Rate"
        PinterestSortMetric.SAVE -> "Saves"
        PinterestSortMetric.SAVE_RATE -> "Save Rate"
        PinterestSortMetric.VIDEO_VIEWS -> "Video Views"
        PinterestSortMetric.VIDEO_AVERAGE_TIME -> "Average View Time"
    }

/**
 * Lowercases with the English locale so the device language cannot change the letters before
 * matching. Unrecognised text yields null.
 */
fun String.asMetric() = when (lowercase(Locale.ENGLISH)) {
    "link click rate" -> PinterestSortMetric.CLICKTHROUGH_RATE
    "engagements" -> PinterestSortMetric.ENGAGEMENT
    "impressions" -> PinterestSortMetric.IMPRESSION
    "video views" -> PinterestSortMetric.VIDEO_VIEWS
    "average view time" -> PinterestSortMetric.VIDEO_AVERAGE_TIME
    "saves" -> PinterestSortMetric.SAVE
    "save rate" -> PinterestSortMetric.SAVE_RATE
    "closeup rate" -> PinterestSortMetric.CLOSEUP_RATE
    "closeups" -> PinterestSortMetric.CLOSEUP
    "engagement rate" -> PinterestSortMetric.ENGAGEMENT_RATE
    "link clicks" -> PinterestSortMetric.CLICKTHROUGH
    else -> null
}
