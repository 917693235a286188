// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the StickerPackEmoticons asset pack. The stand-in editor
// opens no tool panels, so the pack holds no items.
package ly.img.android.pesdk.assets.sticker.emoticons

object StickerPackEmoticons {
    @JvmStatic
    fun getStickerCategory(): ArrayList<Any> = ArrayList()
}
