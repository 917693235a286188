/*
 * Coil fetchers that download images over HTTP. HttpUriFetcher accepts http and https Uris, turns
 * them into an HttpUrl and passes them to HttpUrlFetcher. HttpUrlFetcher sends the request with
 * the image request's headers and suspends until the callback-based call answers. It then hands
 * Coil the still-open response body as a source. A failed response, or one without a body, is
 * closed and raised as an IOException.
 */
package am.planogr.planogram.utils.asset

import android.net.Uri
import android.webkit.MimeTypeMap

import coil.bitmap.BitmapPool
import coil.decode.DataSource
import coil.decode.Options
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.size.Size

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads an image over HTTP with the given client; a response that is not successful fails the
 * fetch.
 */
class HttpUrlFetcher(private val callFactory: Call.Factory) : Fetcher<HttpUrl> {

    override fun key(data: HttpUrl): String = data.toString()

    override suspend fun fetch(pool: BitmapPool, data: HttpUrl, size: Size, options: Options): FetchResult {
        // await turns the enqueued OkHttp call into a suspension, and cancelling the coroutine
        // cancels the call.
        val response = callFactory.newCall(Request.Builder().url(data).headers(options.headers).build()).await()
        val body = response.body
        if (!response.isSuccessful || body == null) {
            response.close()
            throw IOException("HTTP ${response.code} for $data")
        }
        // The server's content type is used without parameters, e.g. "image/png; charset=x" gives
        // "image/png"; without one the type is guessed from the URL's file extension, which may
        // give null.
        val mimeType = body.contentType()?.let { "${it.type}/${it.subtype}" }
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(data.toString()))
        // Only a response served purely from OkHttp's cache, with no network response, counts as a
        // disk read; a conditional revalidation has both responses and counts as network.
        val source = if (response.cacheResponse != null && response.networkResponse == null) DataSource.DISK else DataSource.NETWORK
        return SourceResult(body.source(), mimeType, source)
    }

    private suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = continuation.resume(response)
            override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
        })
    }
}

/**
 * HttpUrlFetcher for an http or https Uri.
 */
class HttpUriFetcher(callFactory: Call.Factory) : Fetcher<Uri> {

    private val urlFetcher = HttpUrlFetcher(callFactory)

    override fun handles(data: Uri): Boolean = data.scheme == "http" || data.scheme == "https"

    override fun key(data: Uri): String = data.toString()

    /**
     * toHttpUrl throws IllegalArgumentException for a string it cannot parse, although handles
     * checked only the scheme.
     */
    override suspend fun fetch(pool: BitmapPool, data: Uri, size: Size, options: Options): FetchResult =
        urlFetcher.fetch(pool, data.toString().toHttpUrl(), size, options)
}
