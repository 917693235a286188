/*
 * Exposes the payload's getPinterestBoards list as the result; hasData reports true only when that
 * list is non-null, so a missing payload counts as no data.
 */
package am.planogr.corelib.model

class PinterestBoardsForPlatformAccountResponse : GraphResult<PinterestBoardsForPlatformAccount, List<PinterestBoard>>() {
    override fun hasData(): Boolean {
        return data?.getPinterestBoards != null
    }

    override fun result(): List<PinterestBoard>? {
        return data?.getPinterestBoards
    }

}
