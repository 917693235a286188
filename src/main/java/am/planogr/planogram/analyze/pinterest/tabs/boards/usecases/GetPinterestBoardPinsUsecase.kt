/*
 * Returns pinCount from the last loaded board analytics. This is 0 until loadBoard has succeeded
 * for a board.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.usecases

import am.planogr.planogram.analyze.pinterest.tabs.boards.repository.PinterestAnalyzeBoardsRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase

class GetPinterestBoardPinsUsecase(private val repository: PinterestAnalyzeBoardsRepositoryImpl) : GetUsecase<Int>() {
	override fun execute(): Int {
		return repository.getPins()
	}
}
