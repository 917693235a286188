/*
 * Takes the updated pin id from the response; hasData is true only when it is non-null.
 */
package am.planogr.corelib.model

open class SchedulePinterestUpdateResponse : GraphResult<SchedulePinterestUpdate, String>() {
    override fun result() = data?.id

    override fun hasData(): Boolean {
        return data?.id != null
    }
}
