/*
 * Holds the saved asset, which Gson reads from the getAndSaveBookmark key.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName

data class BookmarkSavedResult(@SerializedName("getAndSaveBookmark") val userMediaAsset: UserMediaAsset?)
