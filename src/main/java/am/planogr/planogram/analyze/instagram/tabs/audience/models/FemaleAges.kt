/*
 * Age breakdown subtype that supplies its constructor list as the data.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.model.InstagramAnalytics

data class FemaleAges(override val data: List<InstagramAnalytics.AgeData>): AgeBreakdown(data)
