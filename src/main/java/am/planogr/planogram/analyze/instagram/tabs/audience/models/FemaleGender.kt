/*
 * Gender breakdown whose null count or total reaches the base as zero.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

data class FemaleGender(val count: Int?, val total: Int?): GenderBreakdown(count ?: 0, total ?: 0)
