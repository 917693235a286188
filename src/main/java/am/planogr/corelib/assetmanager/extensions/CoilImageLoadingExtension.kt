/*
 * Adds ImageView extensions that display a schedule asset's picture with Coil on the main thread.
 * The asset overload tries sources in order: first the local file (a frame thumbnail for videos,
 * otherwise the image itself), then a thumbnail file that AssetImageLoader already has on disk,
 * then the remote thumbnail URL. If none of these applies, the view is left unchanged. The
 * Schedule overload passes its displayAsset to the asset overload, and reset clears the drawable.
 */
package am.planogr.corelib.assetmanager.extensions

import am.planogr.corelib.R
import am.planogr.corelib.assetmanager.loader.AssetImageLoader
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset

import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView

import androidx.annotation.MainThread

import coil.load
import coil.transform.Transformation

import com.newrelic.agent.android.instrumentation.LogInstrumentation

import java.io.File

@MainThread
fun ImageView.load(asset: ScheduleAsset?, transformation: Transformation? = null) {

    // A null asset only logs and returns without clearing the view, so any previous image stays
    // visible.
    if (asset == null) {
        LogInstrumentation.e("imageview", "Unable to load asset")
        return
    }
    val loader = AssetImageLoader(asset, context)

    // fetch thumbnail url in case we don't have yet a local file to use
    val thumbnailUrl = asset.thumbnailUrl

    if(asset.localUri!=null) {
        if(asset.isVideo) {
            // The Uri's string form is used directly as a file path, so this branch expects
            // localUri to hold a plain filesystem path.
            val file = File(asset.localUri.toString())
            // This decodes synchronously on the calling main thread. If it returns null,
            // setImageBitmap(null) leaves the view empty.
            val thumb = ThumbnailUtils.createVideoThumbnail(file.absolutePath, MediaStore.Images.Thumbnails.MINI_KIND)
            setImageBitmap(thumb)
        }
        else {
            val localUri = asset.localUri
            load(localUri) {
                placeholder(R.color.highlightGrey)
            }
        }
    }
    else if (loader.hasLocalThumbnailFile(asset)) {
        // ok now fetch the file
        val file = loader.thumbnailFile

        file.let {
            this.load(file) {
                error(R.drawable.circle_placeholder)
                placeholder(R.drawable.circle_placeholder)
                if (transformation != null) {
                    transformations(transformation)
                }
                // The callbacks are empty, so a failed load only shows the error drawable.
                listener(
                    onCancel = { },
                    onError = { _, _-> },
                    onStart = { },
                    onSuccess = { _, _ ->
                    })
            }
        }
    } else if (!TextUtils.isEmpty(thumbnailUrl)) {
        // asynchronously download the asset thumbnail
        thumbnailUrl.let {
            this.load(thumbnailUrl) {
                error(R.drawable.circle_placeholder)
                placeholder(R.drawable.circle_placeholder)
                if (transformation != null) {
                    transformations(transformation)
                }
                listener(
                    onCancel = { },
                    onError = { _, _-> },
                    onStart = { },
                    onSuccess = { _, _ ->
                    })
            }
        }
    }
}

@MainThread
fun ImageView.load(localUri: Uri) {
    load(localUri) {
        placeholder(R.color.highlightGrey)
    }
}

@MainThread
fun ImageView.load(schedule: Schedule?) {
    // A null schedule reaches the asset overload as null, which logs and returns.
    load(schedule?.displayAsset)
}

@MainThread
fun ImageView.reset() {
    setImageDrawable(null)
}
