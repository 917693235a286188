/*
 * Yields userAnalytics as the result, and hasData is true only when it is non-null.
 */
package am.planogr.corelib.model

open class PinterestUserAnalyticsResponse: GraphResult<PinterestUserAnalyticsResult, PinterestUserAnalytics>() {
    override fun hasData(): Boolean = data?.userAnalytics != null

    override fun result() = data?.userAnalytics
}
