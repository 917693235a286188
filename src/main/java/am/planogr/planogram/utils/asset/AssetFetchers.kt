/*
 * Turns callback-based asset loading into suspend functions that each resume with a result object
 * instead of throwing. EditorAsset.execute and AssetManager.executeVideo suspend until a loader
 * callback reports success or failure, and pass the failure's cause into an error result.
 * ScheduleAsset.execute works without callbacks: it picks one source in order of priority (local
 * URI, local original or thumbnail file, then original URL) and resumes at once.
 */
package am.planogr.planogram.utils.asset

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.editor.model.EditorAsset

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils

import com.talsalio.ui.compose.paint.AssetResult
import com.talsalio.ui.compose.paint.ErrorResult
import com.talsalio.ui.compose.paint.SuccessResult
import com.talsalio.ui.compose.paint.VideoAssetResult

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun EditorAsset.execute() = suspendCancellableCoroutine<AssetResult> { continuation ->
    val callback = object : AssetManager.ImageLoaderCallbacks {
        override fun onLoadComplete(loadedImage: Bitmap) {
            continuation.resume(SuccessResult(loadedImage))
        }

        override fun onLoadFailed(error: Failure) {
            continuation.resume(ErrorResult(null, error.cause))
        }
    }
    loadViewableImage(true, callback)
}

internal suspend fun ScheduleAsset.execute() = suspendCancellableCoroutine<AssetResult> { continuation ->
    val assetLoader = AssetManager.getInstance().getLoader(this) as AssetBaseLoader
    val originUrl = this.originalUrl
    // A local URI wins over every other source; for a video it is read as a file path to build a
    // thumbnail, while an image resolves to the URI itself.
    val result = this.localUri?.let {
        if (isVideo) {
            // The mini thumbnail can come back null, for example when the file is unreadable, so
            // that case becomes an error result.
            val bitmap = ThumbnailUtils.createVideoThumbnail(
                File(it.toString()).absolutePath,
                MediaStore.Video.Thumbnails.MINI_KIND
            )
            if (bitmap != null) SuccessResult(bitmap) else {
                ErrorResult(null, Throwable("Thumbnail is null"))
            }
        } else SuccessResult(it)
    } ?: when {
        // This branch is only reached when localUri is null.
        assetLoader.hasLocalOriginalFile(this) -> when {
            !isVideo -> SuccessResult(assetLoader.originalFile)
            else -> {
                // A video asset is assumed to have an AssetVideoLoader; another loader type makes
                // the cast throw.
                val videoLoader = assetLoader as AssetVideoLoader
                // A video with an original file but no thumbnail yields null and ends in the error
                // below; it does not go on to try the original URL.
                if (videoLoader.hasLocalThumbnailFile(this)) SuccessResult(videoLoader.thumbnailFile) else null
            }
        }
        else -> if (TextUtils.isEmpty(originUrl)) {
            null
        } else {
            // TextUtils.isEmpty returns true for null, so originUrl is non-null here.
            SuccessResult(originUrl!!)
        }
    }
    // Without any available source the coroutine resumes with an error.
    continuation.resume(result ?: ErrorResult(null, Throwable("No asset source available")))
}

suspend fun AssetManager.executeVideo(asset: ScheduleAsset) = suspendCancellableCoroutine<VideoAssetResult> { continuation ->
    val callback = object : AssetManager.VideoLoaderCallbacks {
        override fun onLoadComplete(loadedVideo: File) {
            continuation.resume(VideoAssetResult.Success(Uri.fromFile(loadedVideo)))
        }
        override fun onLoadFailed(error: Failure) {
            continuation.resume(VideoAssetResult.Error(null, error.cause))
        }
    }
    loadOriginalVideo(asset, callback)
}
