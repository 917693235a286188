/*
 * Holds the nullable topPinsAnalytics list that PinterestTopPinAnalyticsResponse returns.
 */
package am.planogr.corelib.model

data class PinterestTopPinsAnalyticsResult(val topPinsAnalytics:List<PinterestTopPin>?)
