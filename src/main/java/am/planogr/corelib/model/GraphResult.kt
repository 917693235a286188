/*
 * Base for GraphQL responses holding errors and typed data; hasErrors treats null errors as none.
 */
package am.planogr.corelib.model

abstract class GraphResult<T, E>(open val errors: List<GraphQLError>? = emptyList(),
                                 val data: T? = null) {

    fun hasErrors(): Boolean = (errors?.isNotEmpty() ?: false)

    abstract fun hasData(): Boolean

    abstract fun result(): E?

}
