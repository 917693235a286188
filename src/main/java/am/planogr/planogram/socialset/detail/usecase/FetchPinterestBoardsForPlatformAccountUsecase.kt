/*
 * Use case that passes a platform account id and a search keyword to the group repository's
 * Pinterest board lookup. The keyword defaults to empty, and a null result from the repository
 * comes back unchanged.
 */
package am.planogr.planogram.socialset.detail.usecase

import am.planogr.corelib.model.PinterestBoard
import am.planogr.planogram.socialset.detail.repository.PlatformScheduleGroupRepository

class FetchPinterestBoardsForPlatformAccountUsecase(
    private val repository: PlatformScheduleGroupRepository
) {
    suspend operator fun invoke(platformAccountId: Int, keyword: String = ""): List<PinterestBoard>? {
        return repository.fetchPinterestBoardsForPlatformAccount(platformAccountId, keyword)
    }
}
