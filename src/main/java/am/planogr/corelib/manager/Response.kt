/*
 * Callback contract for an async call: success with optional result, or failure.
 */
package am.planogr.corelib.manager

interface Response<T> {

    fun onSuccess(result: T? = null)

    fun onFailure(e: Throwable)
}
