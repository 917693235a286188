/*
 * Unwraps the pin page from a collection response; hasData is true when that page is non-null.
 */
package am.planogr.corelib.model

open class SchedulePinterestCollectionResponse : GraphResult<SchedulePinterestCollection, SchedulePinterestList>() {
    override fun result() = data?.pins

    override fun hasData(): Boolean = data?.pins != null
}
