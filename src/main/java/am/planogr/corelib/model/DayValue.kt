/*
 * Pairs a text label with an integer value, compared by value.
 */
package am.planogr.corelib.model

data class DayValue(
        val label: String,
        val value: Int)
