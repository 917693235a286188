/*
 * Gender count and total whose null values reach the base as zero.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

data class UnknownGender(
        val count: Int?,
        val total: Int?
) : GenderBreakdown(count ?: 0, total ?: 0)
