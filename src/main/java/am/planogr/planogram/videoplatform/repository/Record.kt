package am.planogr.planogram.videoplatform.repository

/**
 * Outcome of a paged load: data when it succeeded, otherwise the error that ended it.
 */
data class Record<T>(val data: T?, val error: ErrorRecord?)
