/*
 * Returns the payload's addBoard. hasData is false when the payload or the board is null.
 */
package am.planogr.corelib.model

class PinterestAddBoardCollectionResponse : GraphResult<PinterestAddBoardCollection, PinterestBoard>() {
    override fun hasData(): Boolean = data?.addBoard != null

    override fun result(): PinterestBoard? = data?.addBoard
}
