/*
 * Use case that fetches one platform schedule group by id, returning whatever the repository's
 * fetch call returns.
 */
package am.planogr.planogram.socialset.detail.usecase

import am.planogr.planogram.socialset.detail.repository.PlatformScheduleGroupRepository

class FetchPlatformScheduleGroupUsecase(
    private val repository: PlatformScheduleGroupRepository
) {
    suspend operator fun invoke(id: Int) = repository.fetchPlatformScheduleGroup(id)
}
