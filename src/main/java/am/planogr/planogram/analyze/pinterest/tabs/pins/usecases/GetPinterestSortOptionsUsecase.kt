/*
 * Exposes the sort-metric choices as a use case, with the metric of the last successful load
 * marked selected.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.usecases

import am.planogr.planogram.analyze.AnalyzeSelectionUiModel
import am.planogr.planogram.analyze.pinterest.tabs.pins.repository.PinterestAnalyzePinsRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase

class GetPinterestSortOptionsUsecase(private val repository: PinterestAnalyzePinsRepositoryImpl) :
    GetUsecase<List<AnalyzeSelectionUiModel>>() {

    override fun execute() = repository.getSortOptions()
}
