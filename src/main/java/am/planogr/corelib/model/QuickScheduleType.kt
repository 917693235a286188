/*
 * Maps the integer codes 0, 1 and 2 to schedule kinds and back again, with -1 standing for
 * anything unrecognised.
 */
package am.planogr.corelib.model

sealed class QuickScheduleType(val type: Int) {
    object Grid : QuickScheduleType(0)
    object Stories : QuickScheduleType(1)
    object Pin : QuickScheduleType(2)
    object Unknown : QuickScheduleType(-1)

    companion object {
        /**
         * Any code outside 0..2, such as 5, becomes Unknown, so fromType(fromTypeInt(5)) returns
         * -1, not 5.
         */
        @JvmStatic
        fun fromTypeInt(type: Int): QuickScheduleType = when(type) {
            0 -> Grid
            1 -> Stories
            2 -> Pin
            else -> Unknown
        }

        /**
         * The when is exhaustive over the sealed subclasses, so a new subclass needs a new branch
         * here.
         */
        @JvmStatic
        fun fromType(type: QuickScheduleType): Int = when(type) {
            Grid -> 0
            Stories -> 1
            Pin -> 2
            Unknown -> -1
        }
    }
}
