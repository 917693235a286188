// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the export progress state.
package ly.img.android.pesdk.backend.model.state

class ProgressState {
    var isExportRunning = false
        private set

    fun notifyExportStart() {
        isExportRunning = true
    }

    fun notifyExportFinish() {
        isExportRunning = false
    }
}
