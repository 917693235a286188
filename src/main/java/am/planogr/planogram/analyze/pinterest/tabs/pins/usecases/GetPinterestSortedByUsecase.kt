/*
 * Exposes the sort metric of the last successful load as a use case, falling back to IMPRESSION
 * before any load.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.usecases

import am.planogr.corelib.model.PinterestSortMetric
import am.planogr.planogram.analyze.pinterest.tabs.pins.repository.PinterestAnalyzePinsRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase

class GetPinterestSortedByUsecase(private val repository: PinterestAnalyzePinsRepositoryImpl) :
    GetUsecase<PinterestSortMetric>() {

    override fun execute() = repository.getSortBy()
}
