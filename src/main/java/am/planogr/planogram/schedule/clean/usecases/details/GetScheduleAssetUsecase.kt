/*
 * Synchronous getter usecase returning the repository's displayAsset, which may be null; with the
 * Pinterest repository it reads the pin, so load must succeed first.
 */
package am.planogr.planogram.schedule.clean.usecases.details

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl

class GetScheduleAssetUsecase(
    private val repository: ScheduleDetailsRepositoryImpl
) : GetUsecase<ScheduleAsset?>() {

    override fun execute(): ScheduleAsset? = repository.displayAsset
}
