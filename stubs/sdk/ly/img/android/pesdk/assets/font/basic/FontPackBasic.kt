// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the FontPackBasic asset pack. The stand-in editor
// opens no tool panels, so the pack holds no items.
package ly.img.android.pesdk.assets.font.basic

object FontPackBasic {
    @JvmStatic
    fun getFontPack(): ArrayList<Any> = ArrayList()
}
