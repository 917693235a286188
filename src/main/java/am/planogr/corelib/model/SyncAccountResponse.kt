/*
 * Exposes the synced account from the payload. hasData is false when either data or its sync field
 * is null, and result returns that account or null.
 */
package am.planogr.corelib.model

import com.talsalio.shared.data.GatewayUser

open class SyncAccountResponse : GraphResult<SyncAccountResult, GatewayUser.Account>() {
    override fun hasData(): Boolean {
        return data?.sync != null
    }

    override fun result(): GatewayUser.Account? {
        return data?.sync
    }
}
