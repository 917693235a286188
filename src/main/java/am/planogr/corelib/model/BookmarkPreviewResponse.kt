/*
 * Unwraps the bookmark preview from a GraphResult reply, which has data only when the preview is
 * non-null.
 */
package am.planogr.corelib.model

class BookmarkPreviewResponse : GraphResult<BookmarkPreviewResult, BookmarkPreview>() {
	override fun hasData(): Boolean = data?.bookmarkPreview != null

	override fun result(): BookmarkPreview? = data?.bookmarkPreview
}
