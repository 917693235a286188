/*
 * Returns the repository's last-seven video views as an Int, synchronously, adding no caching or
 * transformation of its own.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.view

import am.planogr.planogram.analyze.pinterest.tabs.boards.repository.PinterestAnalyzeBoardsRepositoryImpl
import am.planogr.planogram.architecture.GetUsecase

class GetPinterestBoardLastSevenVideoViewsUseCase(
    private val repository: PinterestAnalyzeBoardsRepositoryImpl
) : GetUsecase<Int>() {

    override fun execute(): Int = repository.getVideoViewsLastSeven()
}
