/*
 * Models a GraphQL enum as a sealed class: nine singleton objects carry the known raw values. A
 * when over the subclasses is exhaustive only if it also handles UNKNOWN__. Compare by rawValue
 * when the instance may be an UNKNOWN__.
 */
package type

sealed class analyticsSortMetrics(val rawValue: String) {
    object ENGAGEMENT_RATE : analyticsSortMetrics("ENGAGEMENT_RATE")

    object SAVE_RATE : analyticsSortMetrics("SAVE_RATE")

    object ENGAGEMENT : analyticsSortMetrics("ENGAGEMENT")

    object CLICKTHROUGH_RATE : analyticsSortMetrics("CLICKTHROUGH_RATE")

    object CLOSEUP_RATE : analyticsSortMetrics("CLOSEUP_RATE")

    object CLICKTHROUGH : analyticsSortMetrics("CLICKTHROUGH")

    object SAVE : analyticsSortMetrics("SAVE")

    object IMPRESSION : analyticsSortMetrics("IMPRESSION")

    object CLOSEUP : analyticsSortMetrics("CLOSEUP")

    /**
     * Holds any raw value not matched by the objects above, keeping it unchanged.
     */
    class UNKNOWN__(rawValue: String) : analyticsSortMetrics(rawValue)
}
