/*
 * Yields userBookmarks as the result; data counts as present only when it is non-null.
 */
package am.planogr.corelib.model

class BookmarksResponse : GraphResult<BookmarksResult, UserMediaAssets>() {
    override fun hasData(): Boolean = data?.userBookmarks != null

    override fun result(): UserMediaAssets? = data?.userBookmarks
}
