package am.planogr.planogram.segment.identity

import com.talsalio.segment.identity.IdentityCategory

/**
 * The category's instance has every field null, the value isEmpty treats as empty.
 */
object PinterestIdentity: IdentityCategory(PinterestAttributes())
