/*
 * Requests the Pinterest boards from the board repository through its loadAllBoards call.
 */
package am.planogr.planogram.schedule.clean.usecases.pinterest.boards

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.schedule.clean.repository.pinterest.boards.PinterestBoardRepositoryImpl

class LoadPinterestBoardsUsecase(private val repository: PinterestBoardRepositoryImpl)
    : UsecaseWithCallback<LoadResult>() {

    /**
     * The completion is handed on as is. This class adds no caching or error handling of its own.
     */
    override fun execute(completion: (LoadResult) -> Unit) = repository.loadAllBoards(completion)
}
