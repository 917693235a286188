/*
 * Passes a Boolean to the repository's setIsBusiness. GetBusinessStatusUsecase reads the
 * repository's isBusiness.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class SetBusinessStatusUsecase(val repository: QuickScheduleRepository): SetUsecase<Boolean>() {
    override fun execute(arg: Boolean) {
        repository.setIsBusiness(arg)
    }
}
