/*
 * Sealed day objects numbered from Sunday 0 to Saturday 6, with Unknown at -1 as the fallback for
 * any other position.
 */
package am.planogr.corelib.extensions

sealed class Weekday(val weekPosition: Int, val abbreviation: String) {
    object Sunday : Weekday(0, "S")
    object Monday : Weekday(1, "M")
    object Tuesday : Weekday(2, "T")
    object Wednesday : Weekday(3, "W")
    object Thursday : Weekday(4, "T")
    object Friday : Weekday(5, "F")
    object Saturday : Weekday(6, "S")
    object Unknown : Weekday(-1, "?")

    /**
     * Uses the class name, so Thursday with take 3 gives "Thu", unlike the one-letter abbreviation
     * that Tuesday and Thursday share.
     */
    fun abbreviate(take: Int): String = this::class.java.simpleName.take(take)

    companion object {
        val weekDays: List<Weekday>
            get() = ArrayList<Weekday>().apply {
                add(Sunday)
                add(Monday)
                add(Tuesday)
                add(Wednesday)
                add(Thursday)
                add(Friday)
                add(Saturday)
            }

        /**
         * Reflects over every sealed subclass on each call, so a position of 9 matches nothing and
         * returns Unknown.
         */
        fun fromPosition(pos: Int): Weekday =
            Weekday::class.sealedSubclasses.map { it.objectInstance }
                .firstOrNull { it?.weekPosition == pos } ?: Unknown
    }
}
