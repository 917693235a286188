/*
 * Exposes the payload's boards list as the result; hasData is true exactly when result is
 * non-null.
 */
package am.planogr.corelib.model

class PinterestBoardCollectionResponse : GraphResult<PinterestBoardCollection, List<PinterestBoard>>() {
    override fun hasData(): Boolean {
        return data?.boards != null
    }

    override fun result(): List<PinterestBoard>? {
        return data?.boards
    }

}
