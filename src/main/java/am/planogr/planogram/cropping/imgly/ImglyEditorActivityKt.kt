@file:JvmName("ImglyEditorActivityKt")

package am.planogr.planogram.cropping.imgly

import java.io.File
import java.io.FileOutputStream

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Throws for an invalid url.
 * @param url Remote url
 * @param downloadFile Downloaded file location
 * @return [Unit]
 */
suspend fun downloadFile(url: String, downloadFile: File, cb: () -> Unit) {
    // An invalid url throws here, before the try, so that error reaches the caller.
    val request = Request.Builder()
        .url(url)
        .build()

    val client = OkHttpClient.Builder().build()
    try {
        val response = client.newCall(request).execute()

        val fos = FileOutputStream(downloadFile)
        response.body?.let {
            fos.write(it.bytes())
            fos.close()
        }

        cb()

    }catch (e: Exception) {
        // Later failures are only printed, not rethrown, and cb is then skipped.
        e.printStackTrace()
    }

}
