package am.planogr.corelib

/**
 * Hosts of the analytics pipeline and the video upload server. The system property
 * "planner.backend" points both at another server.
 */
object Constants {
    private val backend: String? = System.getProperty("planner.backend")

    @JvmField
    val ANALYTICS_PIPELINE: String = backend?.let { "$it/" } ?: "https://analytics.planner.example/"

    @JvmField
    val VIDEO_PLANNER_API_URL_SERVER: String = backend?.let { "$it/" } ?: "https://video-upload.planner.example/"
}
