/*
 * Exposes the added pin from a SchedulePinterestAdd payload; data counts as present only when
 * addPin is non-null.
 */
package am.planogr.corelib.model

/**
 * Response data type.
 */
open class SchedulePinterestAddResponse : GraphResult<SchedulePinterestAdd, SchedulePinterest>() {

    override fun hasData() = data?.addPin != null

    override fun result(): SchedulePinterest? {
        return data?.addPin
    }
}
