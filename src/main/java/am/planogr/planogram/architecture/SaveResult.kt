/*
 * Deprecated pair of an optional result and error, each null by default.
 */
package am.planogr.planogram.architecture

@Deprecated("replaced with direct operator invocation handling via usecases")
data class SaveResult(val result: Any? = null, val error: Throwable? = null)
