/*
 * Contract for receivers informed of a view state request of type T.
 */
package am.planogr.planogram.architecture

interface ViewStateRequestImpl<T : ViewStateRequest> {
    fun informOfRequest(request: T)
}
