// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the StickerPackShapes asset pack. The stand-in editor
// opens no tool panels, so the pack holds no items.
package ly.img.android.pesdk.assets.sticker.shapes

object StickerPackShapes {
    @JvmStatic
    fun getStickerCategory(): ArrayList<Any> = ArrayList()
}
