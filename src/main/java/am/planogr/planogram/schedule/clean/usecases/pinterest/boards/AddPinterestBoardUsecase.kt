/*
 * Adds a Pinterest board by passing the board name and its privacy setting straight to the board
 * repository.
 */
package am.planogr.planogram.schedule.clean.usecases.pinterest.boards

import am.planogr.corelib.model.BoardPrivacy
import am.planogr.planogram.architecture.Parameter2UsecaseWithCallback
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.schedule.clean.repository.pinterest.boards.PinterestBoardRepositoryImpl

class AddPinterestBoardUsecase(private val repository: PinterestBoardRepositoryImpl)
    : Parameter2UsecaseWithCallback<String, BoardPrivacy, SaveResult>() {
    /**
     * Nothing is checked here. The repository alone decides when the callback runs and which
     * SaveResult it receives.
     */
    override fun execute(boardName: String, privacy: BoardPrivacy, callback: (SaveResult) -> Unit) =
            repository.addBoard(boardName, privacy, callback)

}
