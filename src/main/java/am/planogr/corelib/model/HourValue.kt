/*
 * Pairs an index with a count of minutes as one immutable value.
 */
package am.planogr.corelib.model

data class HourValue(val index: Int, val minutes: Int)
