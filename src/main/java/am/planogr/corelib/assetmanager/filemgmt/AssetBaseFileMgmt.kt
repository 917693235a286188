/*
 * Manages the on-disk copies of one schedule asset. It works out per-user private and public
 * folders, deletes thumbnail or original files, and exports either the original file or a bitmap
 * to shared storage. Every directory property goes through getDirectory, so reading one also
 * creates that folder. Deletion and the pre-Android-10 export run on a private IO coroutine scope
 * and report through callbacks on a background thread, while bitmap export and the scoped-storage
 * export run on the caller's thread.
 */
package am.planogr.corelib.assetmanager.filemgmt

import am.planogr.corelib.assetmanager.filemgmt.AssetFileMgmt.CompletionCallbacks
import am.planogr.corelib.assetmanager.filemgmt.AssetFileMgmt.ExportCallbacks
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.utils.Logger
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * scheduleAsset.tag names both the thumbnail and the original, so two assets with the same tag
 * resolve to the same paths.
 */
abstract class AssetBaseFileMgmt(
    val scheduleAsset: ScheduleAsset,
    val context: Context
) : AssetFileMgmt {

    val TAG = "AssetBaseFileMgmt"

    /**
     * Created on first use and kept for the object's life, and every job launched on it runs on
     * the IO dispatcher.
     */
    private val assetBaseFileMgmtScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    override val rootDirectory: File
        get() = getDirectory(context.filesDir, "talsalio")

    override val publicExternalRootDirectory: File
        get() = getDirectory(Environment.getExternalStorageDirectory(), "Talsalio")

    override val userDirectory: File
        get() {
            val user = AccountManager.getInstance().planogramUser
            // User id 42 gives filesDir/talsalio/PG42, and every invalid user shares the unknown
            // folder.
            val userFolderName = if (user.isValidUser()) "PG${user.id}" else "unknown"
            return getDirectory(rootDirectory, userFolderName)
        }

    override val externalUserDirectory: File
        get() {
            // This uses the instagramUser username, not the planogramUser id used for
            // userDirectory and for the scoped-storage path.
            val user = AccountManager.getInstance().instagramUser
            val userFolderName = if (user.isValidUser()) user.username ?: "" else "unknown"
            return getDirectory(publicExternalRootDirectory, userFolderName)
        }

    override val thumbnailDirectory: File
        get() = getDirectory(userDirectory, "thumbnail")

    override val thumbnailFile: File
        get() = File(thumbnailDirectory, thumbnailFileName)

    override val originalFile: File
        get() = File(userDirectory, originalFileName)

    override val publicOriginalFile: File
        get() = File(externalUserDirectory, originalFileName)

    /**
     * The thumbnail name always ends in .jpg, whatever type the original has.
     */
    override val thumbnailFileName: String
        get() = "${scheduleAsset.tag}.jpg"

    override val originalFileName: String
        get() = "${scheduleAsset.tag}.$originalFileExtension"

    override fun removeThumbnailFile(callbacks: CompletionCallbacks?) {
        removeFileFromDisk(thumbnailFile, callbacks)
    }

    override fun removeOriginalFile(callbacks: CompletionCallbacks?) {
        removeFileFromDisk(originalFile, callbacks)
    }

    override fun exportImageBitmapToPublicFolder(
        originalBitmap: Bitmap,
        callbacks: ExportCallbacks?
    ) {
        // The lossless PNG is written synchronously on the caller's thread, because runCatching
        // here only wraps the block and starts no coroutine.
        val file = publicOriginalFile
        var compressed = false
        assetBaseFileMgmtScope.runCatching {
            BufferedOutputStream(FileOutputStream(file)).use {
                compressed = originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
        }.onSuccess {
            // If compress returns false, a failure with no throwable is reported; a thrown
            // exception is passed on instead.
            if (!compressed) {
                exportImageFailed(callbacks)
                return@onSuccess
            }
            callbacks?.onComplete(Uri.fromFile(file))
        }.onFailure {
            exportImageFailed(callbacks, it)
        }
    }

    private fun exportImageFailed(callbacks: ExportCallbacks?, throwable: Throwable? = null) {
        callbacks?.onFailure(Failure(Failure.FailType.UNKNOWN, throwable))
    }

    override fun exportAssetFileToPublicFolder(callbacks: ExportCallbacks) {
        // Before Android 10, the original is copied straight into the public folder on the IO
        // scope, replacing any earlier export with the same name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            assetBaseFileMgmtScope.launch {
                kotlin.runCatching {
                    callbacks.onComplete(originalFile.copyTo(publicOriginalFile, overwrite = true).shareableUri(context))
                }.onFailure {
                    callbacks.onFailure(Failure(Failure.FailType.IO_ERROR, it))
                }
            }
        } else {
            // Scoped storage: the file is written through MediaStore and kept pending until the copy is done
            val user = AccountManager.getInstance().planogramUser
            val userFolderName = if (user.isValidUser()) "PG${user.id}" else "unknown"
            // isVideo picks the MIME type, the Movies or Pictures folder and the MediaStore
            // collection together, so these three always agree.
            val mime_type = if (scheduleAsset.isVideo()) "video/*" else "image/*"
            val typeDir = if (scheduleAsset.isVideo()) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES

            try {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, originalFile.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mime_type)
                    // Example: user id 42 exporting an image gives "Pictures/Talsalio/PG42/".
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "$typeDir/Talsalio/$userFolderName/")
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                val collection = if (scheduleAsset.isVideo())
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) else MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                // insert returns null when the provider refuses the row, and that case is reported
                // as NullMediaUriException.
                val fileUri = context.contentResolver.insert(collection, contentValues)
                if (fileUri == null) {
                    exportAssetFileFailed(callbacks, NullMediaUriException(scheduleAsset.isVideo()))
                    return
                }

                val pathToFile = fileUri.path
                // A URI without a path also ends the export with a failure before any bytes are
                // written.
                if (pathToFile == null) {
                    exportAssetFileFailed(callbacks, NullMediaPathException(scheduleAsset.isVideo()))
                    return
                }

                fileUri.let { uri ->
                    context.contentResolver.openOutputStream(uri)?.use { os ->
                        FileInputStream(originalFile).use {
                            it.copyTo(os)
                        }
                    }

                    // Clearing first makes the update change only IS_PENDING instead of writing
                    // name, type and path again.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    context.contentResolver.update(uri, contentValues, null, null)
                    callbacks.onComplete(uri)
                }
            } catch (e: Exception) {
                // Any exception here, including an IO error during the copy, is reported as
                // UNKNOWN, unlike the IO_ERROR used before Android 10.
                exportAssetFileFailed(callbacks, e)
            }

        }
    }

    private fun exportAssetFileFailed(callbacks: ExportCallbacks, throwable: Throwable) {
        callbacks.onFailure(Failure(Failure.FailType.UNKNOWN, throwable))
    }

    private fun removeFileFromDisk(fileToDelete: File, callbacks: CompletionCallbacks?) {
        assetBaseFileMgmtScope.launch {
            // A file that is already gone counts as removed, so repeated calls still complete
            // without error.
            if (!fileToDelete.exists()) {
                callbacks?.onComplete()
                return@launch
            }
            try {
                // When delete returns false, the caller gets a Failure without a throwable.
                if (fileToDelete.delete()) {
                    callbacks?.onComplete()
                } else {
                    callbacks?.onComplete(Failure(Failure.FailType.UNKNOWN, null))
                }
            } catch (e: Exception) {
                // Exceptions are logged, and the caller gets the same Failure without a throwable.
                Logger.e(TAG, e.message)
                e.printStackTrace()
                callbacks?.onComplete(Failure(Failure.FailType.UNKNOWN, null))
            }
        }
    }

    private fun getDirectory(folderLocation: File, folderName: String): File {
        // The path is built by joining with a slash, so filesDir and talsalio give
        // filesDir/talsalio.
        val planogramDir = File("${folderLocation.getAbsolutePath()}/$folderName")
        if (!planogramDir.exists()) {
            planogramDir.mkdirs()
        }

        return planogramDir
    }

}
