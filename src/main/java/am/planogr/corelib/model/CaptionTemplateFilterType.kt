/*
 * Two caption template filter choices, each carrying a lowercase type code.
 */
package am.planogr.corelib.model

enum class CaptionTemplateFilterType(val type: String) {
    ALL("all"),
    SCP("scp")
}
