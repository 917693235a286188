/*
 * Reports the repository's isTokenValid result as a Boolean GetUsecase; SetTokenValidUsecase calls
 * setTokenValid.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class GetTokenValidationUsecase(private val repository: QuickScheduleRepository): GetUsecase<Boolean>() {
    override fun execute(): Boolean = repository.isTokenValid()
}
