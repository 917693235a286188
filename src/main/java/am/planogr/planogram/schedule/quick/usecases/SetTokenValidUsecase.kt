/*
 * Passes a Boolean to the repository's setTokenValid. GetTokenValidationUsecase reads the
 * repository's isTokenValid.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class SetTokenValidUsecase(private val repository: QuickScheduleRepository): SetUsecase<Boolean>() {
    override fun execute(arg: Boolean) {
        repository.setTokenValid(arg)
    }
}
