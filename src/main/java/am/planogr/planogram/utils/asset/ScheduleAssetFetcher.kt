/*
 * Turns a ScheduleAsset into a Coil fetch result by running the asset and branching on the kind of
 * value it yields. Strings and Uris go through HTTP fetchers. Files are streamed from disk with a
 * MIME type taken from the file extension. Bitmaps are wrapped as drawables. Any other value, or
 * an error result from the asset, is thrown back to Coil.
 */
package am.planogr.planogram.utils.asset

import am.planogr.corelib.model.ScheduleAsset
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.bitmap.BitmapPool
import coil.decode.DataSource
import coil.decode.Options
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.size.Size
import coil.util.CoilUtils
import com.talsalio.ui.compose.paint.ErrorResult
import com.talsalio.ui.compose.paint.SuccessResult
import java.io.File
import java.io.UnsupportedEncodingException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okio.buffer
import okio.source

class ScheduleAssetFetcher(private val context: Context) : Fetcher<ScheduleAsset> {
    /**
     * One client with Coil's default disk cache backs both HTTP fetchers, so URL and Uri requests
     * share the same response cache.
     */
    private val callFactory = OkHttpClient.Builder()
        .cache(CoilUtils.createDefaultCache(context))
        .build()
    private val httpUriFetcher = HttpUriFetcher(callFactory)
    private val httpUrlFetcher = HttpUrlFetcher(callFactory)

    override suspend fun fetch(
        pool: BitmapPool,
        data: ScheduleAsset,
        size: Size,
        options: Options
    ): FetchResult {
        return when (val result = data.execute()) {
            is SuccessResult -> {
                when (val asset = result.data) {
                    // Network fetches fall back to reading the same location through the content resolver
                    is String -> {
                        runCatching {
                            httpUrlFetcher.fetch(pool, asset.toHttpUrl(), size, options)
                        }.getOrElse { fetchFromContent(Uri.parse(asset)) }
                    }

                    is Uri -> {
                        runCatching {
                            httpUriFetcher.fetch(pool, asset, size, options)
                        }.getOrElse { fetchFromContent(asset) }
                    }

                    is File -> {
                        SourceResult(
                            asset.source().buffer(),
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(asset.extension),
                            DataSource.DISK
                        )
                    }

                    is Bitmap -> {
                        val drawable = BitmapDrawable(context.resources, asset)
                        // The bitmap is passed at its own size, so the result is not marked as
                        // sampled.
                        DrawableResult(drawable, false, DataSource.MEMORY_CACHE)
                    }

                    else -> {
                        // Any payload that is not a String, Uri, File or Bitmap fails the request.
                        throw UnsupportedEncodingException()
                    }
                }
            }

            is ErrorResult -> {
                // Rethrowing makes Coil report the request as failed, with the asset's own error.
                throw result.throwable
            }
        }
    }

    /**
     * Assets with equal hash codes share one cache key, and so one cached image.
     */
    override fun key(data: ScheduleAsset): String = data.hashCode().toString()

    private fun fetchFromContent(uri: Uri): SourceResult {
        // This runs outside runCatching, so a failure here propagates to Coil; a null stream makes
        // the !! throw NullPointerException.
        val inputStream = context.contentResolver.openInputStream(uri)!!
        return SourceResult(
            source = inputStream.source().buffer(),
            mimeType = context.contentResolver.getType(uri),
            dataSource = DataSource.DISK
        )
    }
}
