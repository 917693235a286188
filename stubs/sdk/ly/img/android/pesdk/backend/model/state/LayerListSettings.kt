// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the editor's layer list.
package ly.img.android.pesdk.backend.model.state

class LayerListSettings {
    var isReleased = false
        private set

    fun releaseLayer() {
        isReleased = true
    }
}
