package am.planogr.planogram.web

/**
 * Notified of a URL just before the web view client loads it itself.
 */
interface UrlPeeker {
    fun onUrlLoading(url: String)
}
