// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the crop aspect and tool menu items.
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

class CropAspectItem @JvmOverloads constructor(
    val id: String,
    val nameId: Int = 0,
    val imageSource: ImageSource? = null,
) {
    fun hasThumbnail() = imageSource != null
}

class ToolItem(val id: String, val nameId: Int, val imageSource: ImageSource)
