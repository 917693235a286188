/*
 * Wraps the bookmark preview that Gson reads from the getBookmarkPreview key.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName

data class BookmarkPreviewResult(@SerializedName("getBookmarkPreview") val bookmarkPreview: BookmarkPreview?)
