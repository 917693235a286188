// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the OverlayPackBasic asset pack. The stand-in editor
// opens no tool panels, so the pack holds no items.
package ly.img.android.pesdk.assets.overlay.basic

object OverlayPackBasic {
    @JvmStatic
    fun getOverlayPack(): ArrayList<Any> = ArrayList()
}
