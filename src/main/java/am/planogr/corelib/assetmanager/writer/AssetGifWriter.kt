/*
 * Copies an asset's GIF file byte for byte into this writer's original file, and downsizes bitmaps
 * to thumbnails. saveOriginal runs saveOriginalSynchronous on an AsyncTaskWithFailure and maps its
 * Boolean result onto the optional WriteCallbacks. The copy reads scheduleAsset.editedVideo
 * through a FileInputStream and writes through a buffered stream to originalFile. Any exception is
 * reported as a non-fatal analytics event and gives a false result.
 */
package am.planogr.corelib.assetmanager.writer

import am.planogr.corelib.GeneralConstants
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.task.AsyncTaskWithFailure
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.corelib.utils.Utils

import android.content.Context
import android.graphics.Bitmap

import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream

class AssetGifWriter(asset: ScheduleAsset, context: Context) : AssetBaseWriter(asset, context) {

    override val originalFileExtension: String get() = "gif"

    /**
     * A null image yields a null thumbnail; any other image is downsized to THUMBNAIL_MAX_SIZE.
     */
    override fun generateThumbnail(image: Bitmap?): Bitmap? {
        return if (image != null) {
            Utils.downsizeBitmapToMaxSize(image, GeneralConstants.THUMBNAIL_MAX_SIZE)
        } else {
            null
        }
    }

    override fun saveOriginalSynchronous(): Boolean {

        val scheduleAsset = scheduleAsset
        val gifFile = scheduleAsset.editedVideo
        // A missing file and an asset not flagged as GIF both end here with false and one
        // analytics event, before any file is opened.
        if (gifFile == null || !scheduleAsset.isGif) {
            GoogleAnalyticsManager.sendNonFatalException("AssetWriter:Failed due to empty Bitmap", NonFatalThrowable())
            return false
        }

        val originalBitmapFile = originalFile

        var out: BufferedOutputStream? = null
        var inStream: FileInputStream? = null
        return try {
            var bufLen: Int
            inStream = FileInputStream(gifFile)
            // The 32 KB output buffer is larger than the 5 KB read chunk, so several reads are
            // gathered before each write to the file stream.
            out = BufferedOutputStream(FileOutputStream(originalBitmapFile), 32768)
            val buffer = ByteArray(5 * 1024)
            while (inStream!!.read(buffer).also { bufLen = it } != -1) {
                out.write(buffer, 0, bufLen)
            }
            out.flush()

            true
        } catch (e: Exception) {
            GoogleAnalyticsManager.sendNonFatalException("AssetWriter:Failed Video write: ${e.message}", NonFatalThrowable())
            false
        } finally {
            // Each flush or close has its own try, so a failing flush or close still lets the
            // input stream close. The try block's result stands.
            try {
                out?.flush()
            } catch (ignored: Exception) {
            }
            try {
                out?.close()
            } catch (ignored: Exception) {
            }
            try {
                inStream?.close()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun saveOriginal(callbacks: PGAssetWriter.WriteCallbacks?) {

        AsyncTaskWithFailure(TAG, object : AsyncTaskWithFailure.AsyncExecCallbacks<Boolean?> {

            override fun executeInBackground(vararg params: Any): Boolean {
                return saveOriginalSynchronous()
            }

            override fun onFinished(results: Boolean?) {
                // A null result falls into else, so it is reported as an UNKNOWN failure, the same
                // as false.
                when (results) {
                    true -> callbacks?.onSaveComplete()
                    else -> callbacks?.onSaveFailure(Failure(Failure.FailType.UNKNOWN, null))
                }
            }

            override fun onFailure(error: Failure) {
                callbacks?.onSaveFailure(error)
            }
        }).execute(scheduleAsset)
    }

}
