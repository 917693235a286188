/*
 * Sealed base that holds a list of age data through an overridable property.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.model.InstagramAnalytics

sealed class AgeBreakdown(open val data: List<InstagramAnalytics.AgeData>)
