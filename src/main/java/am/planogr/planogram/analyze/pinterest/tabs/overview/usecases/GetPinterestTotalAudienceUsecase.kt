/*
 * Wraps the repository's cached follower count as a use case that reads the value synchronously.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.usecases

import am.planogr.planogram.analyze.pinterest.tabs.overview.repository.PinterestAnalyzeOverviewRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase

class GetPinterestTotalAudienceUsecase(private val repository: PinterestAnalyzeOverviewRepositoryImpl) : GetUsecase<Int>() {

    override fun execute(): Int {
        // Returns 0 unless this repository instance has finished a successful load.
        return repository.getTotalAudience()
    }

}
