/*
 * Holds three gender breakdowns and picks the one not among two given.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

data class FollowerGenders(
    val male: MaleGender,
    val female: FemaleGender,
    val unknown: UnknownGender) {

    fun getOther(vararg gender: GenderBreakdown): GenderBreakdown? {
        // Any count other than exactly two returns null.
        if (gender.size < 2 || gender.size > 2) return null
        val list = mutableListOf<GenderBreakdown>(male, female, unknown)
        // Removal matches by equals, so passing this object's male and female leaves unknown,
        // which is returned; if nothing remains, the result is null.
        list.removeAll(gender.toList())
        return list.firstOrNull()
    }
}
