/*
 * Contract for receivers informed of a view state result of type T.
 */
package am.planogr.planogram.architecture

interface ViewStateResultImpl<T : ViewStateResult> {
    fun informOfResult(result: T)
}
