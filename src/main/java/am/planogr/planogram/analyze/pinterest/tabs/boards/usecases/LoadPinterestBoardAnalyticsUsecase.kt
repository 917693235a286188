/*
 * Forwards the chosen board, which may be null, and the callback to the repository's loadBoard.
 * That call fetches fresh analytics each time and stores them for the Get usecases sharing the
 * same repository instance.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.usecases

import am.planogr.corelib.model.PinterestBoard
import am.planogr.planogram.analyze.pinterest.tabs.boards.repository.PinterestAnalyzeBoardsRepositoryImpl
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.ParameterUsecaseWithCallback

class LoadPinterestBoardAnalyticsUsecase(private val repository: PinterestAnalyzeBoardsRepositoryImpl) : ParameterUsecaseWithCallback<PinterestBoard?, LoadResult>() {
	
	override fun execute(parameter: PinterestBoard?, cb: (LoadResult) -> Unit) {
		repository.loadBoard(parameter, cb)
	}
	
}
