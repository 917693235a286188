// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the FramePackBasic asset pack. The stand-in editor
// opens no tool panels, so the pack holds no items.
package ly.img.android.pesdk.assets.frame.basic

object FramePackBasic {
    @JvmStatic
    fun getFramePack(): ArrayList<Any> = ArrayList()
}
