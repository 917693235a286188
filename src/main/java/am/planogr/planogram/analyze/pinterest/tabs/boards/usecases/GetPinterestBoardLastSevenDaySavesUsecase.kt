/*
 * Returns the seven-day average save count from the last loaded board analytics. This is 0 until
 * loadBoard succeeds or when the field is missing.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.usecases

import am.planogr.planogram.analyze.pinterest.tabs.boards.repository.PinterestAnalyzeBoardsRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase

class GetPinterestBoardLastSevenDaySavesUsecase(private val repository: PinterestAnalyzeBoardsRepositoryImpl) : GetUsecase<Int>() {
	override fun execute(): Int {
		return repository.getSavesLastSeven()
	}
}
