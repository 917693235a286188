package am.planogr.corelib.graphql.annotation

/**
 * Names the GraphQL operation a request sends. Its document is the app asset
 * `graphql/<value>.graphql`.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class GraphQuery(val value: String)
