package am.planogr.planogram.web

/**
 * A single no-argument callback for reacting when a window is closed.
 */
interface WindowCloseListener {
    fun onWindowClosed()
}
