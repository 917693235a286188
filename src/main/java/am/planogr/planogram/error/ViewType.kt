/*
 * Maps the two message kinds to an integer value and a string tag, with a lookup from tag back to
 * kind.
 */
package am.planogr.planogram.error

enum class ViewType(val value: Int, val tag: String) {
    Error(0, "error"),
    Warning(1, "warning");

    companion object {

        /**
         * Exact, case-sensitive match; null for unknown tags.
         */
        fun getByTag(tag: String) : ViewType? {
            for (value in values()) {
                if (value.tag == tag) {
                    return value
                }
            }
            return null
        }

    }

}
