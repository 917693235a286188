/*
 * Starts the repository's asynchronous analytics fetch and forwards the result or error to the
 * callback.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.usecases

import am.planogr.planogram.analyze.pinterest.tabs.overview.repository.PinterestAnalyzeOverviewRepositoryImpl
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback

class LoadAnalyticsOverviewUsecase(private val repository: PinterestAnalyzeOverviewRepositoryImpl) : UsecaseWithCallback<LoadResult>() {

    override fun execute(cb: (LoadResult) -> Unit) {
       // Returns immediately, and cb fires later on the main thread.
       repository.load(cb)
    }
}
