// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the headless export service that the in-tree
// Start/Done/ReleaseOperator runnables drive. Nothing is rendered: the export ends at once.
package ly.img.android.pesdk.backend.operator.headless

import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperator

open class RenderService {
    var isDeviceAwake = false
        private set

    fun keepDeviceAwake() {
        isDeviceAwake = true
    }

    open fun notifyBackgroundExportStarted(job: ExportJob) {}

    /** There is no GL context: the method runs on the calling thread. */
    fun runWithGlContext(method: Runnable) = method.run()

    class ExportJob(val stateHandler: StateHandler, val isBackgroundJob: Boolean)

    class SaveState {
        var exportOperatorClasses: Array<Class<out RoxOperator>> = emptyArray()
    }

    class ExportWorker(val renderService: RenderService, val job: ExportJob) {
        var saveOperator: RoxOperator? = null
        val saveState = SaveState()
        val progressState = ProgressState()
        val loopMethod: Runnable = DoneRunnable(this)

        fun start() = StartRunnable(this).run()

        fun onDone() {
            saveOperator?.let { ReleaseOperatorRunnable(it).run() }
            progressState.notifyExportFinish()
        }
    }
}
