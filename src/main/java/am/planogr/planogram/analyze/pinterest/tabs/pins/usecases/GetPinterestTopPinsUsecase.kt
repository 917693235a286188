/*
 * Exposes the cached top pins as a use case, returning an empty list until a load succeeds.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.usecases

import am.planogr.corelib.model.PinterestTopPin
import am.planogr.planogram.analyze.pinterest.tabs.pins.repository.PinterestAnalyzePinsRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase

class GetPinterestTopPinsUsecase(private val repository: PinterestAnalyzePinsRepositoryImpl) :
    GetUsecase<List<PinterestTopPin>>() {

    override fun execute() = repository.getTopPins()
}
