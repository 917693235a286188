/*
 * Asks the board repository whether the Pinterest token is valid.
 */
package am.planogr.planogram.schedule.clean.usecases.pinterest.boards

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.schedule.clean.repository.pinterest.boards.PinterestBoardRepositoryImpl

class CheckTokenUsecase(private val repository: PinterestBoardRepositoryImpl)
    : UsecaseWithCallback<LoadResult>() {

    /**
     * The completion is passed on unchanged, so both the LoadResult and the moment it arrives come
     * from the repository.
     */
    override fun execute(completion: (LoadResult) -> Unit) = repository.isTokenValid(completion)
}
