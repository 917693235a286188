package ly.img.android.pesdk.backend.operator.headless

import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.operator.rox.RoxOperator

/**
 * A [Runnable] that sets up the save [RoxOperator] of the given [RenderService.ExportWorker]
 * and starts its export loop in the GL context.
 */
internal class StartRunnable(private val exportWorker: RenderService.ExportWorker) : Runnable {

    override fun run() {
        if (exportWorker.job.isBackgroundJob) {
            // Only background jobs release the layer before the save operator is built.
            exportWorker.job.stateHandler.get(LayerListSettings::class).releaseLayer()
        }

        // The second argument is true for this save operator.
        exportWorker.saveOperator = RoxOperator(exportWorker.job.stateHandler, true)
            .apply {
                exportOperationArray = exportWorker.saveState.exportOperatorClasses

            }

        exportWorker.renderService.keepDeviceAwake()
        exportWorker.renderService.notifyBackgroundExportStarted(exportWorker.job)
        exportWorker.progressState.notifyExportStart()

        // Runs last so the save operator exists and start notifications are sent before the export
        // loop begins.
        exportWorker.renderService.runWithGlContext(exportWorker.loopMethod)
    }

}
