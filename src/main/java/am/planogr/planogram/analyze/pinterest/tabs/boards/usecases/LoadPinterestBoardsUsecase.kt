/*
 * Loads the board list by passing the caller's callback straight to the repository, so the
 * repository alone decides when the LoadResult is delivered.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.usecases

import am.planogr.planogram.analyze.pinterest.tabs.boards.repository.PinterestAnalyzeBoardsRepositoryImpl
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback

class LoadPinterestBoardsUsecase(
    private val repository: PinterestAnalyzeBoardsRepositoryImpl
) : UsecaseWithCallback<LoadResult>() {

    override fun execute(cb: (LoadResult) -> Unit) {
        repository.loadBoards(cb)
    }
}
