/*
 * Names each repeat interval as a singleton subtype holding its string name.
 */
package am.planogr.corelib.model

sealed class IntervalAmount(val name: String) {
    object Daily: IntervalAmount("daily")
    object Weekly: IntervalAmount("weekly")
    object Monthly: IntervalAmount("monthly")
    object Yearly: IntervalAmount("yearly")
    object NONE : IntervalAmount("none")

    companion object {
        /**
         * Repeats preference isn't set to none.
         */
        fun isRepeating(interval: String?): Boolean {
            // Compares only by name, so null and unknown strings count as repeating. Only exactly
            // "none" returns false.
            return interval != NONE.name
        }
    }
}
