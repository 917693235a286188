/*
 * Throwable whose message is non-null, overriding Throwable's nullable message property.
 */
package am.planogr.corelib.model

class GraphQLException(override val message: String) : Throwable(message)
