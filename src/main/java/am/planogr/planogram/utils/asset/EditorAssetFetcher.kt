/*
 * A Coil Fetcher that loads an EditorAsset by awaiting its execute() result and wrapping the
 * bitmap in a BitmapDrawable. An error result is rethrown, so Coil reports the request as failed.
 */
package am.planogr.planogram.utils.asset

import am.planogr.planogram.editor.model.EditorAsset

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import coil.bitmap.BitmapPool
import coil.decode.DataSource
import coil.decode.Options
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.size.Size

import com.talsalio.ui.compose.paint.ErrorResult
import com.talsalio.ui.compose.paint.SuccessResult

class EditorAssetFetcher(
    private val context: Context
) : Fetcher<EditorAsset> {
    override suspend fun fetch(
        pool: BitmapPool,
        data: EditorAsset,
        size: Size,
        options: Options
    ): FetchResult {
        return when (val result = data.execute()) {
            is SuccessResult -> {
                // EditorAsset.execute only builds SuccessResult from a Bitmap, which is why this
                // cast holds.
                val bm = result.data as Bitmap
                DrawableResult(BitmapDrawable(context.resources, bm), false, DataSource.MEMORY_CACHE)
            }
            is ErrorResult -> throw result.throwable
        }
    }

    /**
     * The cache key is the asset's hash code, so two assets with equal hash codes share a cache
     * entry.
     */
    override fun key(data: EditorAsset): String = data.hashCode().toString()
}
