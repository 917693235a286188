/*
 * Exposes the number of cached top pins as a use case; it is zero until a load succeeds.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.usecases

import am.planogr.planogram.analyze.pinterest.tabs.pins.repository.PinterestAnalyzePinsRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase

class GetPinterestTopPinCountUsecase(private val repository: PinterestAnalyzePinsRepositoryImpl) :
    GetUsecase<Int>() {

    override fun execute() = repository.getPinCount()
}
