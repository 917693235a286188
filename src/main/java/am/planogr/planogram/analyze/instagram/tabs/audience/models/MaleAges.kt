package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.model.InstagramAnalytics

/** Class containing age breakdowns for the male followers of an Instagram account */
data class MaleAges (override val data: List<InstagramAnalytics.AgeData>) : AgeBreakdown(data)
