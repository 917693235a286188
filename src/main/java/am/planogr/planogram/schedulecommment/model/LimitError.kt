/*
 * Pairs a limit's maximum with the kind of content it restricts.
 */
package am.planogr.planogram.schedulecommment.model

class LimitError(val max: Int, val type: LimitType) {

    enum class LimitType {
        CHARACTERS,
        MENTIONS,
        HASH_TAGS
    }
}
