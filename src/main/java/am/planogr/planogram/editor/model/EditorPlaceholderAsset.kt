/*
 * Turns an image asset into a placeholder that reports no edits, can't be edited, has a fixed 1x1
 * size and, when generated, stamps its schedule asset with the placeholder flag, its title and its
 * local URI.
 */
package am.planogr.planogram.editor.model

import am.planogr.corelib.model.ScheduleAsset

import android.content.Context
import android.net.Uri

class EditorPlaceholderAsset(context: Context, assetUri: Uri, title: String) :
    EditorImageAsset(assetUri, "", "", context) {

    private val title: String

    override fun hasEditedImage(): Boolean {
        return false
    }

    override fun isEditable(): Boolean {
        return false
    }

    override fun generateScheduleAsset(): ScheduleAsset {
        val scheduleAsset: ScheduleAsset = this.scheduleAsset
        scheduleAsset.isPlaceholder = true
        scheduleAsset.title = title
        scheduleAsset.localUri = assetUri
        return scheduleAsset
    }

    override fun assetWidth(): Int {
        return 1
    }

    override fun assetHeight(): Int {
        return 1
    }

    override fun assetType(): Int {
        return ASSET_TYPE_PLACEHOLDER
    }

    //region Constructor
    init {
        // Placeholder status and the image content type are set during construction, so they
        // already hold before generateScheduleAsset adds the title and URI.
        setIsPlaceholder(true)
        scheduleAsset.setContentType("image")
        this.title = title
    }
    //endregion

}
