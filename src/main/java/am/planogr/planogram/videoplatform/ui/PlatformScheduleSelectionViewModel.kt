package am.planogr.planogram.videoplatform.ui

/**
 * The factory passes a literal 10 and does not read this value.
 */
private const val pageSize = 10
