package am.planogr.corelib.utils

/**
 * Marks an error that is reported for diagnosis but does not stop the app.
 */
class NonFatalThrowable(message: String? = null) : Throwable(message)
