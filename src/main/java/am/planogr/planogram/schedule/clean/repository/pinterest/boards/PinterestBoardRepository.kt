/*
 * Declares callback-based board operations for a Pinterest account: checking its token, listing
 * its boards, and creating a board, which is public unless another privacy is given.
 */
package am.planogr.planogram.schedule.clean.repository.pinterest.boards

import am.planogr.corelib.model.BoardPrivacy
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult

interface PinterestBoardRepository {
    fun isTokenValid(cb: (LoadResult) -> Unit)
    fun loadAllBoards(cb: (LoadResult) -> Unit)
    fun addBoard(name: String, privacy: BoardPrivacy = BoardPrivacy.public, cb: (SaveResult) -> Unit)
}
