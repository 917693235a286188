/*
 * Gson-mapped payload holding the gateway account that carries the token flags.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName
import com.talsalio.shared.data.GatewayUser

data class TokenValidation(
    @SerializedName("account")
    val account: GatewayUser.Account?
)
