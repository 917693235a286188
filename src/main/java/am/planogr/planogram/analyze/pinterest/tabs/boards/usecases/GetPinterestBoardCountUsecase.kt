/*
 * Returns the repository's count of cached public boards. This is 0 before loadBoards has returned
 * any.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.usecases

import am.planogr.planogram.analyze.pinterest.tabs.boards.repository.PinterestAnalyzeBoardsRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase

class GetPinterestBoardCountUsecase(private val repository: PinterestAnalyzeBoardsRepositoryImpl) : GetUsecase<Int>() {
	override fun execute(): Int {
		return repository.getBoardCount()
	}
}
