/*
 * Turns a share-trigger URL from the web layer into an Android ACTION_SEND intent. share reads the
 * url and text query parameters and takes an extension from the target URL. Image extensions go to
 * shareImage, which downloads the image with Picasso, writes it as PNG into this instance's file
 * under filesDir, exposes it through FileProvider and sends it; every other target goes to
 * shareUrl as plain text. textToInclude and imageFile persist across calls on one instance, and
 * each share method needs the dispatcher's context.
 */
package am.planogr.planogram.web

import am.planogr.planogram.utils.extensions.isTalsalioShareTrigger
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * dispatcher is nullable; each share method reads its context at call time and reports the share
 * as handled, doing nothing, when the context is missing.
 */
class TalsalioShareHandler(val dispatcher: WebDispatcher?) {

    /**
     * One file per handler instance, named from the construction time in milliseconds, for example
     * files/123.png; with no dispatcher or context the interpolated path begins with "null".
     */
    private val imageFile: File
    private var textToInclude: String? = null
    /**
     * Keeps a strong reference to the Picasso target, because Picasso holds targets only weakly
     * and the anonymous target could otherwise be collected before its callback runs.
     */
    private var imageTarget: Target? = null

    init {
        imageFile = File(String.format(
            "${dispatcher?.context?.filesDir?.path}/%d.png", System.currentTimeMillis()
        ))
    }

    /**
     * Returns false only when the URL is not a share trigger or has no url query parameter;
     * otherwise it returns true, meaning the URL was consumed even if the share later fails
     * asynchronously.
     */
    fun share(url: String?): Boolean {

        if (url != null) {
            // URLs that isTalsalioShareTrigger rejects are left for the caller to load normally.
            if (!url.isTalsalioShareTrigger) {
                return false
            } else {
                // Means user triggered the share action.
                // Need to check the URL and share it either with native mechanism or skip.
            }
        }

        val uri = Uri.parse(url)
        val fileUrl: String
        val text: String?

        if (uri.getQueryParameter("url") != null) {
            fileUrl = uri.getQueryParameter("url")!!
            text = uri.getQueryParameter("text")
            if (text != null) {
                // getQueryParameter has already decoded the value. A share without text clears
                // the earlier text.
                this.textToInclude = text
            } else {
                this.textToInclude = null
            }
        } else {
            return false
        }

        val extension: String? = try {
            fileUrl.replace(".*/[^.]+\\.([^?]+)\\??.*".toRegex(), "$1")
        } catch (ex: Exception) {
            null
        }

        if (extension != null) {
            // Matching is exact and case-sensitive, so only these four lower-case extensions are
            // downloaded; "jpeg" or "PNG" is shared as a text link.
            when (extension) {

                "png",
                "gif",
                "jpg",
                "bmp" -> return shareImage(fileUrl, textToInclude)

                else -> return shareUrl(fileUrl, textToInclude)
            }
        } else {
            return shareUrl(fileUrl, textToInclude)
        }
    }

    /**
     * Deletes and recreates the same file empty so each download starts fresh; returns false when
     * createNewFile reports the file already exists, and createNewFile can throw IOException.
     */
    private fun createImageFile(): Boolean {
        if (imageFile != null && imageFile.exists()) {
            imageFile.delete()
        }
        return if (imageFile != null) this.imageFile.createNewFile() else false
    }

    /**
     * The authority is the package name plus a fixed suffix and must match a FileProvider declared
     * for the app; returns null when the file is absent, in which case shareImage sends nothing.
     */
    private fun getUri(context: Context): Uri? =
        if (imageFile != null && imageFile.exists()) {
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.com.talsalio.android.provider",
                this.imageFile
            )
        } else {
            null
        }

    private fun downloadImageAsync(
        context: Context,
        urlToShare: String,
        callback: (bitmap: Bitmap?, hasError: Boolean) -> Unit
    ) {
        // When the file cannot be created, no load starts and the callback never runs, so the user
        // sees no toast and no share.
        if (createImageFile()) {
            Picasso.get().load(urlToShare).into(object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    callback(null, true)
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    callback(bitmap, false)
                }
            }.also { imageTarget = it })
        }
    }

    /**
     * Enqueues a download into the app's external Movies directory and then polls DownloadManager
     * on the calling thread until a row reports success or failure. The query filters only by
     * status, not by downloadVideoRequestId, so the first matching row decides the outcome.
     */
    private fun downloadVideoAsync(
        urlToShare: String,
        callback: (downloadedVideoUri: Uri?, hasError: Boolean) -> Unit
    ): Boolean {
        val context = dispatcher?.context ?: return true
        val request = DownloadManager.Request(Uri.parse(urlToShare))
            .apply {
                setTitle("Talsalio Share Video retrieval")
                setDescription("Downloading")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setVisibleInDownloadsUi(false)
                setDestinationInExternalFilesDir(context, Environment.DIRECTORY_MOVIES, "talsalio")
            }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadVideoRequestId = downloadManager.enqueue(request)

        // To monitor the state for below status types.
        val statusTypes = DownloadManager.STATUS_PAUSED or
            DownloadManager.STATUS_PENDING or
            DownloadManager.STATUS_RUNNING or
            DownloadManager.STATUS_SUCCESSFUL or
            DownloadManager.STATUS_FAILED

        val query = DownloadManager.Query().setFilterByStatus(statusTypes)
        // Despite its name, this flag is true while polling continues and becomes false after a
        // success or failure callback.
        var isComplete = true

        while (isComplete) {

            downloadManager.query(query).use {cursor ->
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            val downloadedVideoUri = downloadManager.getUriForDownloadedFile(downloadVideoRequestId)
                            callback(downloadedVideoUri, false)
                            isComplete = false
                        }

                        DownloadManager.STATUS_FAILED -> {
                            callback(null, true)
                            isComplete = false
                        }

                        DownloadManager.STATUS_RUNNING,
                        DownloadManager.STATUS_PAUSED,
                        DownloadManager.STATUS_PENDING -> {
                            // It's okay, next turn will check again
                        }
                    }
                }
            }
        }

        return true
    }

    // Save the downloaded bitmap to our internal storage
    private fun saveImageLocally(bitmap: Bitmap?) {
        val stream = FileOutputStream(this.imageFile)
        try {
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)

        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            stream.close()
        }
    }

    /**
     * Returns true as soon as the download starts; the user learns the result only through the
     * callback, as a toast or a share target.
     */
    private fun shareImage(urlToShare: String, textToInclude: String?): Boolean {
        val context = dispatcher?.context ?: return true

        downloadImageAsync(context, urlToShare) { bitmap, hasError ->
            if (hasError) {
                Toast.makeText(context, "Failed to download image for sharing", Toast.LENGTH_SHORT)
                    .show()
            } else {
                saveImageLocally(bitmap)
                // The content URI is attached as EXTRA_STREAM together with
                // FLAG_GRANT_READ_URI_PERMISSION so the receiving app can read the file.
                getUri(context)?.let { imageUri ->
                    context.grantUriPermission(
                        context.packageName,
                        imageUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/png"
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putExtra(Intent.EXTRA_STREAM, imageUri)
                        if (textToInclude != null) {
                            putExtra(Intent.EXTRA_TEXT, textToInclude)
                        }
                    }

                    shareInternal(context, intent)
                }
            }
        }

        return true
    }

    /**
     * Video counterpart of shareImage: waits on downloadVideoAsync, then sends the downloaded
     * file's URI with a video MIME type.
     */
    @Suppress("unused")
    private fun shareVideo(urlToShare: String, textToInclude: String?): Boolean {
        val context = dispatcher?.context ?: return true

        downloadVideoAsync(urlToShare) { downloadedVideoUri, hasError ->
            if (hasError) {
                Toast.makeText(context, "Failed to download video for sharing", Toast.LENGTH_SHORT)
                    .show()
            } else {
                context.grantUriPermission(
                    context.packageName,
                    downloadedVideoUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "video/*"
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_STREAM, downloadedVideoUri)
                    if (textToInclude != null) {
                        putExtra(Intent.EXTRA_TEXT, textToInclude)
                    }
                }

                shareInternal(context, intent)
            }
        }

        return true
    }

    private fun shareUrl(urlToShare: String?, textToInclude: String?): Boolean {
        val context = dispatcher?.context ?: return true

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(Intent.EXTRA_TEXT, urlToShare + " " + (textToInclude ?: ""))
        }
        shareInternal(context, intent)

        return true
    }

    /**
     * Callers set FLAG_ACTIVITY_NEW_TASK so this can start from a non-Activity context; when no
     * app handles the intent, the exception is turned into a toast.
     */
    private fun shareInternal(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, "No application found to support share.", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
