/*
 * Holds the user that Gson reads from the JSON key me, or null.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName

class GatewayUserSelf(
    @SerializedName("me")
    val me: GatewayUser?)
