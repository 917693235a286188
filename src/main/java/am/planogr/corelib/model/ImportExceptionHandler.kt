/*
 * Returns asImportException's result when it is non-null, otherwise the given throwable, including
 * null.
 */
package am.planogr.corelib.model

class ImportExceptionHandler {
    companion object {
        @JvmStatic
        fun map(throwable: Throwable?): Throwable? {
            throwable?.let {
                it.asImportException()?.apply { return this }
            }
            return throwable
        }
    }
}
