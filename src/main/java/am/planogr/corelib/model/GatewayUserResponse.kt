/*
 * Unwraps a graph result: data exists only when its me user is non-null.
 */
package am.planogr.corelib.model

class GatewayUserResponse: GraphResult<GatewayUserSelf, GatewayUser>() {
    override fun hasData(): Boolean {
        return data?.me != null
    }

    override fun result(): GatewayUser? {
        return data?.me
    }
}
