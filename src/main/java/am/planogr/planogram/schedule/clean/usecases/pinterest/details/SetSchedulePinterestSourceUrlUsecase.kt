/*
 * Writes the source URL into the schedule details repository, in the same property that
 * GetSchedulePinterestSourceUrlUsecase reads.
 */
package am.planogr.planogram.schedule.clean.usecases.pinterest.details

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.clean.repository.pinterest.details.SchedulePinterestDetailsRepositoryImpl

class SetSchedulePinterestSourceUrlUsecase(private val repository: SchedulePinterestDetailsRepositoryImpl) : SetUsecase<String?>() {
    /**
     * A null argument is stored as given.
     */
    override fun execute(arg: String?) {
        repository.url = arg
    }
}
