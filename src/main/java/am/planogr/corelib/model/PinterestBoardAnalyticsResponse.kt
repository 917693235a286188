/*
 * Returns boardPinAnalytics from the payload; the class is open, so subclasses may override
 * hasData or result.
 */
package am.planogr.corelib.model

open class PinterestBoardAnalyticsResponse : GraphResult<PinterestBoardAnalyticsResult, PinterestBoardAnalytics>() {
    override fun hasData(): Boolean = data?.boardPinAnalytics != null

    override fun result(): PinterestBoardAnalytics? = data?.boardPinAnalytics

}
