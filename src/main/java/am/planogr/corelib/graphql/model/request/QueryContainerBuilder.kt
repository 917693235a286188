package am.planogr.corelib.graphql.model.request

/**
 * The variables of one GraphQL request. The operation and its document come from the
 * request method's GraphQuery annotation.
 */
class QueryContainerBuilder {
    val variables: MutableMap<String, Any?> = LinkedHashMap()

    fun putVariable(key: String, value: Any?): QueryContainerBuilder {
        variables[key] = value
        return this
    }
}
