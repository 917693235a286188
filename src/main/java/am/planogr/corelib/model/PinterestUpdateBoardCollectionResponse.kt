/*
 * Yields updateBoard as the result, and hasData is true only when it is non-null.
 */
package am.planogr.corelib.model

open class PinterestUpdateBoardCollectionResponse: GraphResult<PinterestUpdateBoardCollection, PinterestBoard>() {
    override fun hasData() = data?.updateBoard != null

    override fun result() = data?.updateBoard
}
