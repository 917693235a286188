package am.planogr.corelib.assetmanager.loader

import am.planogr.corelib.assetmanager.filemgmt.AssetBaseFileMgmt
import am.planogr.corelib.model.ScheduleAsset
import android.content.Context

/**
 * An abstract loader for all sorts of assets ([ScheduleAsset]).
 *
 * This loader implements all logic that is common between different media types in the loading process.
 * Distinct media type properties and needs are to be handled in its sub-classes.
 *
 * @see AssetLoader
 */
abstract class AssetBaseLoader(asset: ScheduleAsset, context: Context) :
    AssetBaseFileMgmt(asset, context),
    AssetLoader {

    /**
     * Subclasses override this; AssetGifLoader returns "gif".
     */
    override val originalFileExtension: String get() = ""

    /**
     * The asset argument is only checked for null; the file tested belongs to this loader, not to
     * the argument.
     */
    override fun hasLocalThumbnailFile(asset: ScheduleAsset?) = when (asset) {
        null -> false
        else -> thumbnailFile.exists()
    }

    override fun hasLocalOriginalFile(asset: ScheduleAsset?) = when (asset) {
        null -> false
        else -> originalFile.exists()
    }

    override fun hasPublicOriginalFile(asset: ScheduleAsset?) = when (asset) {
        null -> false
        else -> publicOriginalFile.exists()
    }
}
