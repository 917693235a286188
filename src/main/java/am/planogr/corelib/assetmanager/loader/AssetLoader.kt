/*
 * Declares how an asset's media is loaded from a URL, URI, URI region or file, with results
 * reported through LoadCallbacks, and how to check whether its thumbnail or original files exist.
 */
package am.planogr.corelib.assetmanager.loader

import am.planogr.corelib.assetmanager.EditorAsset
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.ScheduleAsset
import android.graphics.Rect
import android.net.Uri
import java.io.File

interface AssetLoader {

    fun loadFromUrl(imageUrl: String, callbacks: LoadCallbacks)

    fun loadFromUri(imageUri: Uri, async: Boolean?, maxSize: Int, callbacks: LoadCallbacks)

    fun loadFromUriWithRegion(imageUri: Uri, async: Boolean?, rect: Rect, callbacks: LoadCallbacks)

    fun loadFromFile(imageFile: File, callbacks: LoadCallbacks)

    /**
     * In AssetBaseLoader a null asset gives false; otherwise the loader's own files are checked,
     * not the argument's.
     */
    fun hasLocalThumbnailFile(asset: ScheduleAsset?): Boolean

    fun hasLocalOriginalFile(asset: ScheduleAsset?): Boolean

    fun hasPublicOriginalFile(asset: ScheduleAsset?): Boolean

    interface LoadCallbacks {
        fun onLoadComplete(asset: EditorAsset<*>)

        fun onLoadFailure(error: Failure)
    }
}
