// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-api): operations, requests and responses.
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonWriter

interface Operation<D : Operation.Data> {
  fun id(): String

  fun document(): String

  fun name(): String

  /** Writes the variables as name/value pairs into an object the caller has opened. */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)

  fun adapter(): Adapter<D>

  fun selections(): List<CompiledSelection>

  interface Data
}

interface Query<D : Query.Data> : Operation<D> {
  interface Data : Operation.Data
}

interface Mutation<D : Mutation.Data> : Operation<D> {
  interface Data : Operation.Data
}

class ApolloRequest<D : Operation.Data>(val operation: Operation<D>)

/** A GraphQL error as the server reports it in the response's "errors" list. */
class Error(val message: String)

class ApolloResponse<D : Operation.Data>(
  val operation: Operation<D>,
  val data: D?,
  val errors: List<Error>?,
) {
  fun hasErrors(): Boolean = !errors.isNullOrEmpty()
}

/** A value that is either given (possibly null) or left out of the request. */
sealed class Optional<out V> {
  data class Present<V>(val value: V) : Optional<V>()

  object Absent : Optional<Nothing>()
}
