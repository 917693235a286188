package am.planogr.corelib.graphql.model.body

import am.planogr.corelib.model.GraphQLError

/**
 * A GraphQL response: its data and the errors the server reported.
 */
class GraphContainer<T>(val data: T? = null, val errors: List<GraphQLError>? = null)
