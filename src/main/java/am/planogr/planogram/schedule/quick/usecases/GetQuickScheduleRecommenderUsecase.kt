/*
 * Asks the repository which AccountType supplies recommendations and returns it as is. The result
 * is a platform type, not a schedule.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

import com.talsalio.shared.data.AccountType

class GetQuickScheduleRecommenderUsecase(private val repository: QuickScheduleRepository): GetUsecase<AccountType>() {
    override fun execute(): AccountType = repository.getRecommender()
}
