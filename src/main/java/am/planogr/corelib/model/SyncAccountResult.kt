/*
 * Carries the nullable sync account that SyncAccountResponse unwraps as its result.
 */
package am.planogr.corelib.model

import com.talsalio.shared.data.GatewayUser

data class SyncAccountResult(val sync: GatewayUser.Account?) {
}
