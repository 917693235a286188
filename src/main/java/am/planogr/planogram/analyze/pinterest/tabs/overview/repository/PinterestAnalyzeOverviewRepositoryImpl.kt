/*
 * Fetches a Pinterest account's analytics through PinterestManager on an IO thread and caches the
 * result. Each count getter then serves its value from that cache.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.repository

import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestUserAnalytics
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.manager.PinterestManager
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PinterestAnalyzeOverviewRepositoryImpl(private val account: PinterestAccount?) : PinterestAnalyzeOverviewRepository {

    /**
     * Stays null until the first successful load. A failed load leaves any earlier value in place.
     */
    private var metrics : PinterestUserAnalytics? = null

    /**
     * Falls back to 0 when nothing is cached, so a count read before the load finishes gives 0.
     */
    override fun getTotalAudience(): Int  = metrics?.followers ?: 0
    override fun getEngagedUsers(): Int   = metrics?.engagement ?: 0

    override fun getTotalPins(): Int = metrics?.pins ?: 0

    override fun getTotalClicks(): Int = metrics?.clickThrough ?: 0
    override fun getTotalImpressions(): Int = metrics?.impression ?: 0
    override fun getTotalSaves(): Int = metrics?.save ?: 0

    override fun load(cb: (LoadResult) -> Unit) {

        PinterestManager.getInstance().getUserAnalytics(account)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    metrics = result
                    // metrics is assigned before cb runs on the main thread, so the callback sees
                    // fresh getter values.
                    run { cb(LoadResult(result = result)) }
                },
                { e:Throwable ->
                    run { cb(LoadResult(error = e)) }
                }
            )

    }


}
