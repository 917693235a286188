package am.planogr.planogram.segment.identity

import com.talsalio.stats.identity.IdentityCategory

/**
 * Single shared category whose starting attributes are all null.
 */
object Profile : IdentityCategory(ProfileAttributes())
