/*
 * Video load outcomes keyed by Uri: Success requires a Uri, while Error may have none.
 */
package com.talsalio.ui.compose.paint

import android.net.Uri

sealed class VideoAssetResult(
    open val uri: Uri?
) {

    data class Success(
        override val uri: Uri,
    ) : VideoAssetResult(uri)

    data class Error(
        override val uri: Uri?,
        val throwable: Throwable,
    ) : VideoAssetResult(uri)
}
