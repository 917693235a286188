/*
 * Unwraps topPinsAnalytics from the payload; hasData is true exactly when result is non-null.
 */
package am.planogr.corelib.model

class PinterestTopPinAnalyticsResponse : GraphResult<PinterestTopPinsAnalyticsResult , List<PinterestTopPin>>() {
    override fun result(): List<PinterestTopPin>? {
        return data?.topPinsAnalytics
    }

    override fun hasData(): Boolean {
        return data?.topPinsAnalytics != null
    }

}
