/*
 * Lists field kinds with their tags; getByTag searches ValidationType entries, not FieldType, and
 * returns null when no tag matches.
 */
package am.planogr.planogram.socialset.detail.components

enum class FieldType(val tag: String) {
    UNSUPPORTED("unsupported"),
    TEXT("text"),
    TOGGLE("toggle"),
    ASSETS("assets"),
    SOUND_URL("soundUrl"),
    DROPDOWN("dropdown"),
    HASHTAG("hashtag"),
    PRODUCTS("products");

    fun getByTag(tag: String): ValidationType? {
        return ValidationType.entries.firstOrNull { it.tag == tag }
    }
}
