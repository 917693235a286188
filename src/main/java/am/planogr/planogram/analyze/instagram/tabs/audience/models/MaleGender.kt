package am.planogr.planogram.analyze.instagram.tabs.audience.models

/** Class containing gender breakdowns for the male followers of an Instagram account */
data class MaleGender(
        val count: Int?,
        val total: Int?
) : GenderBreakdown(count ?: 0, total ?: 0)
