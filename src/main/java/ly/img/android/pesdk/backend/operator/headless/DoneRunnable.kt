package ly.img.android.pesdk.backend.operator.headless

/**
 * A [Runnable] that call [onDone] on the given [RenderService.ExportWorker]
 * @see [RenderService.ExportWorker.onDone]
 */
internal class DoneRunnable(private val exportWorker: RenderService.ExportWorker) : Runnable {
    /**
     * Forwards to onDone so completion can be queued as a Runnable.
     */
    override fun run() = exportWorker.onDone()
}
