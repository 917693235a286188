package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.model.InstagramAnalytics

/** Class containing age breakdowns for the unknown followers of an Instagram account */
data class UnknownAges (override val data: List<InstagramAnalytics.AgeData>) : AgeBreakdown(data)
