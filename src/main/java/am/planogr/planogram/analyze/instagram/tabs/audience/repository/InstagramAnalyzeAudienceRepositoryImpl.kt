/*
 * Requests audience analytics for the given account and period from the gateway singleton, then
 * converts the response into followers info for that period. The caller's callback gets a
 * LoadResult holding the converted data on success, or no data with the exception on failure.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.repository

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.InstagramAnalytics
import am.planogr.corelib.model.InstagramUser
import am.planogr.planogram.analyze.instagram.tabs.audience.models.FollowersInfo
import am.planogr.planogram.analyze.instagram.tabs.audience.models.followersInfo
import am.planogr.planogram.analyze.models.Period
import am.planogr.planogram.architecture.LoadResult

class InstagramAnalyzeAudienceRepositoryImpl(private val account: InstagramUser?): InstagramAnalyzeAudienceRepository {

    /**
     * Holds the most recent converted result and is replaced on each successful load.
     */
    private var data: FollowersInfo? = null

    override fun loadInsights(period: Period, callback: (LoadResult) -> Unit) {
        GatewayManager.getInstance().getAudienceAnalytics(account, period.startDate, period.endDate,
                object : Response<InstagramAnalytics> {

                    override fun onSuccess(result: InstagramAnalytics?) {
                        data = result.followersInfo(period)
                        callback(LoadResult(data))
                    }

                    override fun onFailure(e: Throwable) {
                        // There is no data on failure, so only the exception is passed along.
                        callback(LoadResult(null, e))
                    }

                })
    }
}
