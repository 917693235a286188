/*
 * Reports data present, and yields it, only when userMediaAsset is non-null.
 */
package am.planogr.corelib.model

class BookmarkSavedResponse : GraphResult<BookmarkSavedResult, UserMediaAsset>() {
    override fun hasData(): Boolean = data?.userMediaAsset != null

    override fun result(): UserMediaAsset? = data?.userMediaAsset
}
