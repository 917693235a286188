/*
 * GraphQL error with a message and optional extensions carrying a code.
 */
package am.planogr.corelib.model

data class GraphQLError(val message: String,
                        val extensions: Extension? = null)
