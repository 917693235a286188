/*
 * Takes the deleted pin's string from the response; hasData is true only when it is non-null.
 */
package am.planogr.corelib.model

open class SchedulePinterestDeleteResponse : GraphResult<SchedulePinterestDelete, String>() {
    override fun result(): String? = data?.deletePin

    override fun hasData(): Boolean = data?.deletePin != null
}
