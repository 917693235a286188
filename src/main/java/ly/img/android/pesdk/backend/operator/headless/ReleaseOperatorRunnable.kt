package ly.img.android.pesdk.backend.operator.headless

import ly.img.android.pesdk.backend.operator.rox.RoxOperator

/**
 * A [Runnable] that releases the given save [RoxOperator]
 */
internal class ReleaseOperatorRunnable(private val saveOperator: RoxOperator) : Runnable {
    /**
     * Wraps the release so it can be posted where a Runnable is expected.
     */
    override fun run() = saveOperator.onRelease()
}
