/*
 * Models loading a bookmark preview for a URL: nothing requested, in progress, failed, or loaded
 * with its preview.
 */
package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.corelib.model.BookmarkPreview

sealed class BookmarkPreviewState {
    object None : BookmarkPreviewState()
    data class Processing(val url: String) : BookmarkPreviewState()
    /**
     * The error text may be null, and showError defaults to true unless a caller turns it off.
     */
    data class Fail(
        val url: String,
        val error: String?,
        val showError: Boolean = true,
    ) : BookmarkPreviewState()
    data class Success(
        val url: String,
        val bookmarkPreview: BookmarkPreview
    ) : BookmarkPreviewState()
}
