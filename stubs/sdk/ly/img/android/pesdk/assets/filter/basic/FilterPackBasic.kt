// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the FilterPackBasic asset pack. The stand-in editor
// opens no tool panels, so the pack holds no items.
package ly.img.android.pesdk.assets.filter.basic

object FilterPackBasic {
    @JvmStatic
    fun getFilterPack(): ArrayList<Any> = ArrayList()
}
