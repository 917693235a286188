@file:JvmName("ImglyEditorActivityKt")

package am.planogr.planogram.cropping.imgly

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Throws for an invalid url.
 * @param url Remote url
 * @param downloadFile Downloaded file location
 * @param onFailure Runs instead of cb when the download fails
 * @return [Unit]
 */
suspend fun downloadFile(url: String, downloadFile: File, onFailure: () -> Unit = {}, cb: () -> Unit) {
    // An invalid url throws here, before the try, so that error reaches the caller.
    val request = Request.Builder()
        .url(url)
        .build()

    val client = OkHttpClient.Builder().build()
    try {
        val response = client.newCall(request).execute()
        response.use {
            if (!response.isSuccessful) throw IOException("Unexpected HTTP status ${response.code}")

            val fos = FileOutputStream(downloadFile)
            fos.use {
                response.body?.let {
                    fos.write(it.bytes())
                }
            }
        }

        cb()

    }catch (e: Exception) {
        // Later failures, an error status among them, are printed, not rethrown; onFailure then
        // runs instead of cb.
        e.printStackTrace()
        onFailure()
    }

}
