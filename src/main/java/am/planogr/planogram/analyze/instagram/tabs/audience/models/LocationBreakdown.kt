package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.model.InstagramAnalytics

/** Abstract class representing a location demographic of an Instagram account's followers */
sealed class LocationBreakdown(open val data: List<InstagramAnalytics.LocationData>)
