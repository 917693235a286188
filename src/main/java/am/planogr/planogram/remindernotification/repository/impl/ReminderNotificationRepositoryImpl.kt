/*
 * Prepares schedule assets to be shared with another app by downloading each image or video into
 * local original storage, exporting the files as media URIs, and granting read access on a URI to
 * two fixed package names. Downloads run concurrently through async in the class's own
 * IO-dispatched scope, and export only happens when every download succeeds. Gateway callbacks are
 * turned into suspend functions with suspendCancellableCoroutine, so failures come back as false
 * or null instead of exceptions. Fetched schedule groups are mapped into PlatformPost objects
 * whose assets use the shared pattern to fill empty tags.
 */
package am.planogr.planogram.remindernotification.repository.impl

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.filemgmt.export
import am.planogr.corelib.assetmanager.loader.AssetImageLoader
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader
import am.planogr.corelib.assetmanager.writer.AssetImageWriter
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.manager.UploadManager
import am.planogr.planogram.model.PlatformPost
import am.planogr.planogram.remindernotification.repository.ReminderNotificationRepository
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.squareup.picasso.Picasso
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import rx.exceptions.Exceptions
import unnamed.PlatformSchedulesId

/**
 * Because the class delegates CoroutineScope, the async jobs in downloadAssets are children of
 * this IO scope, not of the caller's scope.
 */
class ReminderNotificationRepositoryImpl : ReminderNotificationRepository,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {
    // Matches the file name between the last slash and the extension dot
    val pattern: Pattern = Pattern.compile("(?<=\\/)([^\\/]+?)(?=\\.)")

    override suspend fun cleanupLocalFiles(assets: List<ScheduleAsset>) {
        // Assets still in the upload queue are skipped, so their local originals stay in place.
        val inactiveAssets = assets.filterNot { UploadManager.isAssetInQueue(it) }
        for (asset in inactiveAssets) {
            // Assets that are neither image nor video are left untouched.
            when {
                asset.isImage -> AssetManager.getInstance().removeOriginalImage(asset, null)
                asset.isVideo -> AssetManager.getInstance().removeOriginalVideo(asset, null)
            }
        }
    }

    override suspend fun grantTikTokPermission(context: Context, uri: Uri) {
        // Permission is granted per package name, so the same URI is granted separately to each of
        // the two packages.
        context.grantUriPermission(TIK_TOK_1, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.grantUriPermission(TIK_TOK_2, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override suspend fun downloadAssets(
        context: Context,
        assets: List<ScheduleAsset>,
    ): List<Uri>? {
        // Each asset gets its own async job, and awaitAll waits for all of them; if any job
        // throws, awaitAll rethrows instead of returning.
        val downloads = assets.map { asset -> async { downloadAsset(context, asset) } }.awaitAll()
        // An empty asset list passes this check, because all returns true on an empty list, so
        // export is still attempted.
        val isSuccessfullyDownloaded = downloads.all { isSuccess -> isSuccess == true }

        return if (isSuccessfullyDownloaded) {
            exportAllFiles(assets)
        } else {
            null
        }
    }

    /**
     * Returns true when an original file is already local. Returns false for a failed image save,
     * a failed video download or an asset of any other type, and any false makes downloadAssets
     * return null.
     */
    private suspend fun downloadAsset(context: Context, asset: ScheduleAsset): Boolean =
        withContext(Dispatchers.IO) {
            when {
                asset.isImage -> {
                    val imageLoader = AssetImageLoader(asset, context)
                    if (imageLoader.hasLocalOriginalFile(asset)) {
                        return@withContext true
                    }

                    val isSaved = try {
                        // Picasso's get() loads the bitmap synchronously, which is why this runs
                        // on the IO dispatcher.
                        val bitmap = Picasso.get().load(asset.originalUrl).get()
                        // The writer saves whatever is in editedImage as the original, so the
                        // downloaded bitmap is stored there first.
                        asset.editedImage = bitmap
                        val imageWriter = AssetImageWriter(asset, context)
                        imageWriter.saveOriginalSynchronous()
                    } catch (e: IOException) {
                        // Exceptions.propagate wraps the IOException in a RuntimeException, so an
                        // image failure escapes as an exception rather than as false.
                        throw Exceptions.propagate(e)
                    }
                    return@withContext isSaved
                }
                asset.isVideo -> {
                    val videoLoader = AssetVideoLoader(asset, context)
                    if (videoLoader.hasLocalOriginalFile(asset)) {
                        return@withContext true
                    }

                    // A null file means the download failed and the partial file was removed.
                    return@withContext downloadVideoSynchronously(asset, videoLoader) != null
                }
                else -> return@withContext false
            }
        }

    /**
     * Streams the video URL into the loader's original file. On any exception it closes both
     * streams, deletes the output and returns null, so callers see either a complete file or
     * nothing.
     */
    private fun downloadVideoSynchronously(
        asset: ScheduleAsset,
        loader: AssetVideoLoader
    ): File? {
        val output = loader.originalFile
        val bufferSize = 5120
        var input: BufferedInputStream? = null
        var fileOutput: FileOutputStream? = null

        try {
            val videoUrl = asset.videoUrl
            val connection = URL(videoUrl).openConnection()
            val inputStream = connection.getInputStream()
            input = BufferedInputStream(inputStream, bufferSize)

            fileOutput = FileOutputStream(output)
            val data = ByteArray(bufferSize)

            while (true) {
                val bytesRead = input.read(data)
                // read returns -1 only at end of stream.
                if (bytesRead == -1) {
                    break
                }
                // Only bytesRead bytes are written, so a short final chunk, for example 1000 of
                // the 5120 buffer bytes, is not padded.
                fileOutput.write(data, 0, bytesRead)
            }

            fileOutput.flush()
            fileOutput.close()
            input.close()
        } catch (e: Exception) {
            runCatching { fileOutput?.close() }
            runCatching { input?.close() }
            // Deleting the partial file keeps an interrupted download from remaining at the
            // original-file path.
            output.delete()
            Logger.e("ReminderNotificationViewModel", e.message)
            e.printStackTrace()
            return null
        }

        return output
    }

    private suspend fun exportAllFiles(assets: List<ScheduleAsset>): List<Uri>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val mediaUris = assets.export()
            // One null URI fails the whole export: with three assets and one failed export the
            // result is null, not two URIs.
            val hasFailure = mediaUris.any { mediaUri -> mediaUri == null }
            if (hasFailure) null else mediaUris.filterNotNull()
        } else {
            null
        }

    /**
     * Resolves to false when the call fails or the result is null, so callers never receive an
     * exception from this method.
     */
    override suspend fun markPlatformPostsAsPosted(platformPostIds: List<Int>): Boolean =
        suspendCancellableCoroutine { continuation ->
            GatewayManager.getInstance().markPlatformPostsAsPosted(
                PlatformSchedulesId(platformPostIds),
                object : Response<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        continuation.resume(result ?: false)
                    }

                    override fun onFailure(t: Throwable) {
                        continuation.resume(false)
                    }
                }
            )
        }

    /**
     * A null group or a null schedule list resolves to an empty list, while a failed request
     * resolves to null, so callers can tell failure from an empty group.
     */
    override suspend fun fetchPlatformScheduleGroup(id: Int): List<PlatformPost>? =
        suspendCancellableCoroutine { continuation ->
            val manager = GatewayManager.getInstance()

            manager
                .fetchPlatformScheduleGroup(
                    id,
                    object : Response<PlatformScheduleGroup> {
                        override fun onSuccess(result: PlatformScheduleGroup?) {
                            val posts = result?.platformSchedules?.map { schedule ->
                                PlatformPost(
                                    platform = schedule.platform?.name,
                                    id = schedule.id?.toString(),
                                    caption = schedule.caption,
                                    soundUrl = schedule.platformScheduleMetadata
                                        ?.firstOrNull { it.name == "soundUrl" }?.value,
                                    soundTags = schedule.platformScheduleMetadata
                                        ?.firstOrNull { it.name == "soundTags" }?.value,
                                    assets = schedule.platformScheduleAssets?.map { asset ->
                                        ScheduleAsset()
                                            .apply {
                                                contentType = asset.contentType
                                                // When urls is null, both the video and the original
                                                // URL stay null.
                                                videoUrl = asset.urls?.video
                                                originalUrl = asset.urls?.medium
                                                // Both calls run after the content type and URLs are
                                                // assigned, so they see the mapped values.
                                                updateTagIfEmpty(this@ReminderNotificationRepositoryImpl.pattern)
                                                updateContentTypeFromVideoUrl()
                                            }
                                    }
                                )
                            }
                            continuation.resume(posts ?: emptyList())
                        }

                        override fun onFailure(e: Throwable) {
                            continuation.resume(null)
                        }
                    }
                )
        }

    companion object {
        /**
         * Package names that receive URI read permission in grantTikTokPermission.
         */
        private const val TIK_TOK_1 = "com.zhiliaoapp.musically"
        private const val TIK_TOK_2 = "com.ss.android.ugc.trill"
    }
}
