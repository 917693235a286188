/*
 * Builds an editor asset for a Pinterest schedule from its thumbnail and the local file of its
 * display asset.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.loader.AssetImageLoader
import am.planogr.corelib.model.ContentType
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.editor.model.EditorBaseAsset

import android.content.Context
import android.net.Uri

internal fun SchedulePinterest.generateEditorAsset(context: Context): EditorAsset? {
    // Yields null unless both thumbnailUrl and tag are non-null.
    return thumbnailUrl?.let { thumbnailUrl ->
        tag?.let {
            // An asset is built only when imageUrl is null; otherwise the result is null.
            if (imageUrl == null) {
                val builder: EditorAsset.Builder =
                    EditorAsset.Builder(context).setDiscoverThumbnailUrl(thumbnailUrl)
                        .setAssetType(if (this.contentType == ContentType.video) EditorBaseAsset.ASSET_TYPE_VIDEO else EditorBaseAsset.ASSET_TYPE_IMAGE)
                // The cast throws ClassCastException if the loader for displayAsset is not an
                // AssetImageLoader.
                val loader = AssetManager.getInstance().getLoader(displayAsset) as AssetImageLoader
                // The asset URI is a file URI pointing at the loader's original file.
                return builder.setAssetUri(Uri.fromFile(loader.originalFile)).create()
            }
            return null
        }
    }

}
