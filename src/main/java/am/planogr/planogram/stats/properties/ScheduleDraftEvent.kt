/*
 * Holds one draft move, with a zero count and null values by default.
 */
package am.planogr.planogram.stats.properties

data class ScheduleDraftEvent(
    var moveCount: Int = 0,
    var moveTo: String? = null,
    var moveFrom: String? = null,
    var albumName: String? = null,
    var albumId: String? = null
)
