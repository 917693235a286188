/*
 * Unwraps the single pin from a response; hasData tracks whether it is non-null.
 */
package am.planogr.corelib.model

open class SchedulePinterestResult : GraphResult<SchedulePinterestResponse, SchedulePinterest>() {
    override fun result() = data?.pin

    override fun hasData(): Boolean = data?.pin != null
}
