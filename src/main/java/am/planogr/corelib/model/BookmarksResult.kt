/*
 * Holds user bookmarks, which Gson reads from the userBookmarks key.
 */
package am.planogr.corelib.model

data class BookmarksResult(val userBookmarks: UserMediaAssets?)
