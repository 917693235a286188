/*
 * Single identity category built on an empty TwitterAttributes template.
 */
package am.planogr.planogram.stats.identity

import com.talsalio.stats.identity.IdentityCategory

object TwitterIdentity: IdentityCategory(TwitterAttributes())
