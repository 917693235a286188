/*
 * Stores a chosen Pinterest board in the schedule details repository, in the same property that
 * GetSchedulePinterestBoardUsecase reads back.
 */
package am.planogr.planogram.schedule.clean.usecases.pinterest.details

import am.planogr.corelib.model.PinterestBoard
import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.clean.repository.pinterest.details.SchedulePinterestDetailsRepositoryImpl

class SetSchedulePinterestBoardUsecase(private val repository: SchedulePinterestDetailsRepositoryImpl) : SetUsecase<PinterestBoard?>() {
    /**
     * Null is accepted and written through as given.
     */
    override fun execute(arg: PinterestBoard?) {
        repository.board = arg
    }
}
