/*
 * Builds and adjusts upload metadata for videos picked by uri. loadFrom resolves a file path and a
 * duration, and calculateMetadata then checks that duration against per-type limits from
 * serverSettings. reloadForReels re-runs that check for the reel type, and trimToSize cuts a video
 * that is still too long into a cache file. getErrorDescription turns the supported and error
 * flags into a message for the user, while the remaining functions read aspect ratio, size,
 * duration, dimensions and frame rate from a video.
 */
@file:JvmName("VideoUploadTools")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.Settings
import am.planogr.corelib.model.VideoUploadMetadata
import am.planogr.corelib.model.VideoUploadType
import am.planogr.corelib.operators.Tuple2
import am.planogr.corelib.utils.FileUtils
import am.planogr.corelib.utils.MediaMetaData
import am.planogr.planogram.R
import am.planogr.planogram.editor.Mp4Cutter

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.camera.internal.gcd

import java.io.File
import java.io.IOException

import kotlin.math.roundToInt

import wseemann.media.FFmpegMediaMetadataRetriever

fun Context.loadFrom(
    type: VideoUploadType,
    uri: Uri,
): VideoUploadMetadata {
    // A uri with no resolvable path, or a duration read that throws, yields notSupported metadata
    // instead of a length check.
    val path =
        FileUtils.getPath(this, uri) ?: return VideoUploadMetadata.notSupported(
            type,
        )
    // The division by 1000 is integer division and truncates, so 59999 becomes 59.
    val lengthInSeconds =
        runCatching { Mp4Cutter.getVideoDuration(this, File(path)) / 1000 }.getOrNull()
            ?: return VideoUploadMetadata.notSupported(
                type,
            )
    return calculateMetadata(path, uri, lengthInSeconds, type)
}

/**
 * When the video is too long, trims it to the allowed length into a temporary file
 * and points the metadata uri to that file.
 */
fun VideoUploadMetadata.trimToSize(context: Context): VideoUploadMetadata {
    return try {
        val initialVideo = Uri.parse(this.path)
        val filename = "trimmedVideo${System.currentTimeMillis()}"
        val temporaryFile = File.createTempFile(filename, ".mp4", context.cacheDir)
        // Trimming runs only when the metadata is flagged as error. If it isn't flagged, or
        // trimVideo returns false, the temporary file is deleted and the original path is kept.
        // The end point passed is 1000 * max - 100, for example 59900 for a max of 60.
        val videoUri = if (!error ||
            !Mp4Cutter.trimVideo(context, File(this.path), temporaryFile, 0, 1000 * this.max - 100)
        ) {
            temporaryFile.delete()
            initialVideo
        } else {
            Uri.parse(temporaryFile.absolutePath)
        }
        // Only uri changes, so length and error still describe the untrimmed video.
        return this.copy(uri = videoUri)
    } catch (e: IOException) {
        this
    }
}

private fun calculateMetadata(
    path: String,
    uri: Uri,
    lengthInSeconds: Int,
    type: VideoUploadType,
): VideoUploadMetadata {
    val maxLengthInSeconds = serverSettings.getMaxLimitFor(type)

    // An Instagram video must be strictly longer than the minimum and no longer than the maximum.
    // Other types check only the maximum, so 60 seconds against a max of 60 passes.
    val isReadyToUpload =
        if (type == VideoUploadType.IgVideo) {
            lengthInSeconds > serverSettings.instagramVideoMinLength &&
                lengthInSeconds <= maxLengthInSeconds
        } else {
            lengthInSeconds <= maxLengthInSeconds
        }

    return VideoUploadMetadata(
        path = path,
        uri = uri,
        length = lengthInSeconds,
        type = type,
        max = maxLengthInSeconds,
        supported = true,
        error = !isReadyToUpload,
    )
}

/**
 * Keeps path, uri and length, and recomputes max and error for the new type.
 */
private fun VideoUploadMetadata.recalculate(type: VideoUploadType): VideoUploadMetadata =
    calculateMetadata(path, uri, length, type)

/**
 * Returns copied list with updated metadata.
 */
fun List<VideoUploadMetadata>.reloadForReels(context: Context): List<VideoUploadMetadata> =
    map { metadata ->
        metadata.recalculate(VideoUploadType.IgReel).trimToSize(context)
    }

/**
 * SocialSet uses a constant from Settings, while the other types read their limit from this
 * settings instance.
 */
fun Settings.getMaxLimitFor(type: VideoUploadType) =
    when (type) {
        VideoUploadType.IgVideo -> this.instagramVideoMaxLength
        VideoUploadType.IgStory -> this.storyVideoMaxLength
        VideoUploadType.PinterestVideo -> this.pinterestVideoMaxLength
        VideoUploadType.Tiktok -> this.tiktokVideoMaxLength
        VideoUploadType.IgReel -> this.instagramReelUploadMaxLength
        VideoUploadType.SocialSet -> Settings.SOCIAL_SET_VIDEO_MAX_DURATION
    }

/**
 * Returns the not-supported text first. For flagged metadata it returns a max-length or min-length
 * message, and otherwise null, including when error is set but length lies between min and max.
 */
fun VideoUploadMetadata.getErrorDescription(context: Context): String? =
    if (!supported) {
        context.getString(R.string.video_not_supported)
    } else if (error) {
        val socialNetwork =
            when (type) {
                VideoUploadType.IgVideo -> context.getString(R.string.instagram)
                VideoUploadType.Tiktok -> context.getString(R.string.tiktok)
                VideoUploadType.PinterestVideo -> context.getString(R.string.pinterest)
                VideoUploadType.IgStory -> context.getString(R.string.instagram_story)
                VideoUploadType.IgReel -> context.getString(R.string.instagram_reels)
                VideoUploadType.SocialSet -> context.getString(R.string.social_set)
            }

        // Limit shown to the user, expressed in seconds.
        data class Limit(val num: Int, val label: String)

        // The shown limit is max unchanged, labelled with the seconds string.
        val (limit, label) = Limit(max, context.getString(R.string.seconds))
        // Limit and label are each passed twice to the max-length format string, after the network
        // name.
        if (length > max) {
            context
                .getString(R.string.video_length_max_limit_reached)
                .also {
                    LogInstrumentation.d(
                        "video",
                        "type=$type, length=$length, max = $max, converted limit = $limit, label = $label",
                    )
                }.format(
                    socialNetwork,
                    limit,
                    label,
                    limit,
                    label,
                )
        } else if (length < min) {
            context
                .getString(R.string.video_min_length_limit)
                .format(socialNetwork, min, label)
        } else {
            null
        }
    } else {
        null
    }

fun getVideoAspectRatio(
    context: Context,
    inputVideo: Uri,
): Tuple2<Int, Int> {
    // The retriever is released on both paths, and any exception returns (0, 0).
    val retriever = MediaMetadataRetriever()
    val dimensions =
        try {
            retriever.setDataSource(context, inputVideo)
            val image = retriever.frameAtTime
            retriever.release()
            Tuple2(image?.width ?: 0, image?.height ?: 0)
        } catch (e: Exception) {
            retriever.release()
            return Tuple2(0, 0)
        }
    // Both dimensions are divided by the value gcd returns for them, and a zero result returns (0,
    // 0) so no division by zero happens.
    val gcd = gcd(dimensions._1, dimensions._2)
    if (gcd == 0) return Tuple2(0, 0)
    val widthRatio = dimensions._1 / gcd
    val heightRatio = dimensions._2 / gcd
    return Tuple2(widthRatio, heightRatio)
}

fun getVideoMetaDataFFmpeg(url: String): MediaMetaData {
    // release runs in finally, so exceptions from setDataSource or extraction still propagate, but
    // only after the retriever is released.
    val retriever = FFmpegMediaMetadataRetriever()
    val metaData =
        try {
            retriever.setDataSource(url)
            extractMetaData(retriever)
        } finally {
            retriever.release()
        }
    return metaData
}

fun extractMetaData(mmr: FFmpegMediaMetadataRetriever): MediaMetaData {
    // A missing or unparsable file size becomes 0, while the other fields stay null in that case.
    val size = mmr.extractMetadata("filesize")?.toLongOrNull() ?: 0L
    // Rounds to the nearest second, so 1500 gives 2 and 1499 gives 1.
    val duration = mmr.extractMetadata("duration")?.toIntOrNull()?.let { (it / 1000.0).roundToInt() } // Duration in seconds
    val width = mmr.extractMetadata("video_width")?.toIntOrNull()
    val height = mmr.extractMetadata("video_height")?.toIntOrNull()
    // The frame rate is parsed as a float and rounded, so 29.97 becomes 30.
    val frameRate = mmr.extractMetadata("framerate")?.toFloatOrNull()?.roundToInt()

    return MediaMetaData(
        size,
        duration,
        width,
        height,
        frameRate,
    )
}
