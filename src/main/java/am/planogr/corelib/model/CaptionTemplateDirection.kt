/*
 * Sort direction choices, each holding its short lowercase code in direction.
 */
package am.planogr.corelib.model

enum class CaptionTemplateDirection(val direction: String) {
    ASCENDING("asc"),
    DESCENDING("desc")
}
