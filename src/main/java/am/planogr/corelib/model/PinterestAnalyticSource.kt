/*
 * Lists three analytics source values: ALL, YOUR_PINS and OTHER_PINS.
 */
package am.planogr.corelib.model

enum class PinterestAnalyticSource {
    ALL,
    YOUR_PINS,
    OTHER_PINS,
}
