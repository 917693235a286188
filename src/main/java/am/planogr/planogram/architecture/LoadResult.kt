/*
 * Deprecated result pair holding an optional value or error, both null by default.
 */
package am.planogr.planogram.architecture

@Deprecated("replaced with direct operator invocation handling via usecases")
data class LoadResult(val result: Any? = null, val error: Throwable? = null)
