/*
 * Pin states as fixed objects tagged with strings, plus a catch-all for any other raw string.
 */
package type

sealed class PinType(val rawValue: String) {
    object contentPosted: PinType("contentPosted")

    object scheduledPosted : PinType("scheduledPosted")

    object posted: PinType("posted")

    object scheduled: PinType("scheduled")

    object unscheduled: PinType("unscheduled")

    object content: PinType("content")

    /**
     * Holds any raw value that none of the objects above match.
     */
    class UNKNOWN__(rawValue: String) : PinType(rawValue)
}
