/*
 * Gives ALL, OTHER_PINS and YOUR_PINS singleton values, while UNKNOWN__ wraps any other raw
 * string.
 */
package type

sealed class AnalyticSource(val rawValue: String) {
    object ALL : AnalyticSource("ALL")
    object OTHER_PINS : AnalyticSource("OTHER_PINS")
    class UNKNOWN__(rawValue: kotlin.String) : AnalyticSource(rawValue)
    object YOUR_PINS : AnalyticSource("YOUR_PINS")
}
