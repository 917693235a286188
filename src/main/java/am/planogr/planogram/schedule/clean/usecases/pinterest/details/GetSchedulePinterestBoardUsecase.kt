/*
 * Reads the Pinterest board held by the schedule details repository.
 */
package am.planogr.planogram.schedule.clean.usecases.pinterest.details

import am.planogr.corelib.model.PinterestBoard
import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.clean.repository.pinterest.details.SchedulePinterestDetailsRepositoryImpl

class GetSchedulePinterestBoardUsecase(private val repository: SchedulePinterestDetailsRepositoryImpl) : GetUsecase<PinterestBoard?>() {
    /**
     * Returns whatever the repository's board property holds at call time. The value may be null,
     * so callers must handle a missing board.
     */
    override fun execute(): PinterestBoard? = repository.board
}
