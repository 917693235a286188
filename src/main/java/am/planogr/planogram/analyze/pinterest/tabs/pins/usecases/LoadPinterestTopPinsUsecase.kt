/*
 * Wraps the asynchronous top-pin load as a four-parameter use case with a callback and passes
 * every argument straight to the repository.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.usecases

import am.planogr.corelib.model.PinterestAnalyticSource
import am.planogr.corelib.model.PinterestSortMetric
import am.planogr.planogram.analyze.pinterest.tabs.pins.repository.PinterestAnalyzePinsRepositoryImpl
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.Parameter4UsecaseWithCallback
import java.util.Date

class LoadPinterestTopPinsUsecase(private val repository: PinterestAnalyzePinsRepositoryImpl) :
    Parameter4UsecaseWithCallback<Date, Date, PinterestSortMetric, PinterestAnalyticSource, LoadResult>() {

    override fun execute(
        start: Date,
        end: Date,
        sorting: PinterestSortMetric,
        source: PinterestAnalyticSource,
        cb: (LoadResult) -> Unit
    ) {
        // cb fires on the Android main thread, after the repository has cached a successful
        // result.
        repository.loadTopPins(start, end, sorting, source, cb)
    }


}
