/*
 * Throwable carrying GraphQL errors; reports the first error's extension code, or null.
 */
package am.planogr.corelib.model

class GraphErrorResponse(val errors: List<GraphQLError>? = emptyList()) : Throwable() {

    fun getFirstErrorCode(): String? {
        return errors?.firstOrNull()?.extensions?.code
    }

}
