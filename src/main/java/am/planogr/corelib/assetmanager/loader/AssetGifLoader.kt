package am.planogr.corelib.assetmanager.loader

import am.planogr.corelib.model.ScheduleAsset
import android.content.Context

/**
 * A loader for gifs. Behaves the same as its parent [AssetVideoLoader], apart from the file extension.
 */
class AssetGifLoader(asset: ScheduleAsset, context: Context) :
    AssetVideoLoader(asset, context) {

    /**
     * Only the extension differs; loading and file handling come from AssetVideoLoader.
     */
    override val originalFileExtension: String get() = "gif"
}
