package am.planogr.planogram.segment.identity

import com.talsalio.segment.identity.IdentityCategory

/**
 * Single shared category whose starting attributes are all null.
 */
object Profile : IdentityCategory(ProfileAttributes())
