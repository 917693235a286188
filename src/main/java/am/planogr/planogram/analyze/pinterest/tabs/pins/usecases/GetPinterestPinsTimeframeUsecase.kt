/*
 * Exposes the repository's last loaded start and end dates as a use case; both are null until a
 * load succeeds.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.usecases

import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.pinterest.tabs.pins.repository.PinterestAnalyzePinsRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase
import java.util.Date

class GetPinterestPinsTimeframeUsecase(private val repository: PinterestAnalyzePinsRepositoryImpl) :
    GetUsecase<Tuple2<Date?, Date?>>() {

    override fun execute() = repository.getTimeframe()
}
