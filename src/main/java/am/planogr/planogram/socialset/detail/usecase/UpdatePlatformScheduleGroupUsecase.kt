/*
 * Use case that sends a platform schedule group to the repository for updating and returns the
 * repository's result unchanged, which may be null.
 */
package am.planogr.planogram.socialset.detail.usecase

import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.planogram.socialset.detail.repository.PlatformScheduleGroupRepository

class UpdatePlatformScheduleGroupUsecase(
    private val repository: PlatformScheduleGroupRepository
) {
    suspend operator fun invoke(platformScheduleGroup: PlatformScheduleGroup): PlatformScheduleGroup? =
        repository.updatePlatformScheduleGroup(
            platformScheduleGroup
        )
}
