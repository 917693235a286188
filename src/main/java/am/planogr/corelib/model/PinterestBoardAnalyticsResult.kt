/*
 * Payload that carries nullable board analytics under boardPinAnalytics.
 */
package am.planogr.corelib.model

data class PinterestBoardAnalyticsResult(
    val boardPinAnalytics: PinterestBoardAnalytics?
)
