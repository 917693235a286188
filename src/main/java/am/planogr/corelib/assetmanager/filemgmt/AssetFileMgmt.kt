/*
 * Sets out how one asset's thumbnail and original files are located, removed and exported, with
 * results delivered through callback interfaces.
 */
package am.planogr.corelib.assetmanager.filemgmt

import am.planogr.corelib.model.Failure
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

interface AssetFileMgmt {

    /**
     * An export reports either the exported file's Uri or a Failure, never both.
     */
    interface ExportCallbacks {
        fun onComplete(exportedUri: Uri)
        fun onFailure(error: Failure)
    }

    /**
     * This is the only member AssetBaseFileMgmt leaves to subclasses, and it sets the original
     * file's extension.
     */
    val originalFileExtension: String
    val rootDirectory: File
    val publicExternalRootDirectory: File
    val userDirectory: File
    val externalUserDirectory: File
    val thumbnailDirectory: File
    val thumbnailFile: File
    val originalFile: File
    val publicOriginalFile: File
    val thumbnailFileName: String
    val originalFileName: String
    fun removeThumbnailFile(callbacks: CompletionCallbacks? = null)
    fun removeOriginalFile(callbacks: CompletionCallbacks? = null)
    fun exportImageBitmapToPublicFolder(originalBitmap: Bitmap, callbacks: ExportCallbacks? = null)
    fun exportAssetFileToPublicFolder(callbacks: ExportCallbacks)

    interface CompletionCallbacks {
        // A null error means the operation succeeded.
        fun onComplete(error: Failure? = null)
    }
}
