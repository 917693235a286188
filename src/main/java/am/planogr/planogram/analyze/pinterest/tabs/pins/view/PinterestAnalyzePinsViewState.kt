/*
 * Defines the immutable state the pins view model publishes, along with the mapping between sort
 * metrics and their display labels. actionRequest carries one-off UI commands and result carries
 * loaded data. error pairs a throwable with string resource ids. The view model sets each of
 * these, then clears it back to None or null. label and asMetric are inverses, so a label shown in
 * the sort options can be turned back into its metric.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.view

import am.planogr.corelib.model.PinterestSortMetric
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.AnalyzeSelectionUiModel
import am.planogr.planogram.grid.ui.AgnosticGridUiModel
import java.util.Locale

data class PinterestAnalyzePinsViewState(
    val loading: Boolean = false,
    val actionRequest: ActionRequest = ActionRequest.None,
    val result: Result = Result.None,
    val error: Tuple2<out Throwable, Array<Int>>? = null
) {

    sealed class ActionRequest {
        object None : ActionRequest()
        object OpenSort : ActionRequest()
        object CloseSheet : ActionRequest()
        object OpenDateSelection : ActionRequest()
        object InitialLoad : ActionRequest()
    }

    sealed class Result {
        object None : Result()
        /**
         * timeframe is ready-made display text, and stats holds one grid model for each top pin
         * returned by the use case.
         */
        data class LoadStats(val sorting: String, val timeframe: String, val pinCount: Int, val stats: List<AgnosticGridUiModel>): Result()
        data class LoadSortOptions(val options: List<AnalyzeSelectionUiModel>): Result()
    }
}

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
 * Lowercases in a fixed locale, so the device language cannot change the match. For example, "Link
 * Click Rate" becomes "link click rate" and maps to CLICKTHROUGH_RATE. Every key is a lowercased
 * label, and any other text returns null.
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
