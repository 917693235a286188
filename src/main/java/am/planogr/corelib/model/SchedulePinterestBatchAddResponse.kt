/*
 * Exposes the batch-added pin list as this GraphResult's result; hasData reports whether that list
 * is present.
 */
package am.planogr.corelib.model

open class SchedulePinterestBatchAddResponse : GraphResult<SchedulePinterestBatchAdd, List<SchedulePinterest>>() {
    override fun result(): List<SchedulePinterest>? = data?.batchAddPin

    override fun hasData(): Boolean = data?.batchAddPin != null
}
