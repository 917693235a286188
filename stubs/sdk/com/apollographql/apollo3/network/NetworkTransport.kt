// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-runtime): what ApolloClient sends requests through.
package com.apollographql.apollo3.network

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow

interface NetworkTransport {
  fun <D : Operation.Data> execute(
    request: ApolloRequest<D>,
    customScalarAdapters: CustomScalarAdapters,
  ): Flow<ApolloResponse<D>>
}
