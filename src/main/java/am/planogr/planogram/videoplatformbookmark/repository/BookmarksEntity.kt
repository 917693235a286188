/*
 * Holds loaded bookmark assets; getBookmarks only creates it with a non-empty list, though the
 * default is empty.
 */
package am.planogr.planogram.videoplatformbookmark.repository

import am.planogr.corelib.model.UserMediaAsset

data class BookmarksEntity(val bookmarks: List<UserMediaAsset> = arrayListOf())
