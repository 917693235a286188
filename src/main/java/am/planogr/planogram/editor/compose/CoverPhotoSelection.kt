/*
 * Turns a media picker's result into one editor asset for use as a cover. createIntent passes the
 * caller's intent through unchanged and stores the type and reel flag from Options. parseResult
 * later reads these to choose how ContentImporter imports the returned intent. Because of that
 * shared state, createIntent must run before parseResult on the same instance.
 */
package am.planogr.planogram.editor.compose

import am.planogr.corelib.model.VideoUploadType
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.utils.ContentImporter
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class CoverPhotoSelection(private val context: Context) :
    ActivityResultContract<Tuple2<Intent, Options>, EditorAsset?>() {

    /**
     * Stays null until createIntent runs; parseResult then returns null.
     */
    private var type: MediaSelectionType? = null
    private var isReel: Boolean = false

    override fun createIntent(context: Context, input: Tuple2<Intent, Options>): Intent {
        type = input._2.type
        isReel = input._2.isReel

        return input._1
    }

    override fun parseResult(resultCode: Int, intent: Intent?): EditorAsset? {

        // A cancelled pick, or a result with no intent, falls through to null.
        if (resultCode == Activity.RESULT_OK && intent != null) {

            when (type ?: return null) {
                MediaSelectionType.Photos -> {
                    val imageUri = intent.data ?: return null
                    return ContentImporter.getAssetFromImageUri(context, imageUri)
                }
                // Inside runCatching, index 0 on an empty asset list throws, and that exception
                // becomes null. Any importer failure becomes null the same way.
                MediaSelectionType.Placeholder -> {
                    return runCatching {
                        ContentImporter.getAssetsFromPlaceholder(context, intent)[0]
                    }.getOrNull()
                }
                MediaSelectionType.Free -> {
                    return runCatching {
                        ContentImporter.getAssetsFromStockMedia(context, intent).assets[0]
                    }.getOrNull()
                }
                MediaSelectionType.Video -> {

                    // A missing video URI gives null instead of an asset.
                    val imageUri = intent.data ?: return null

                    // For example, isReel true imports the video as IgReel; false imports it as
                    // IgVideo.
                    val videoUploadType = if (isReel)
                        VideoUploadType.IgReel
                    else
                        VideoUploadType.IgVideo

                    return runCatching {
                        ContentImporter.getAssetFromVideoUri(context, imageUri, videoUploadType)
                    }.getOrNull()
                }
            }
        }

        return null
    }
}
