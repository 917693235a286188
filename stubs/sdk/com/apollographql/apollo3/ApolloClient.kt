// Stand-in for Apollo Kotlin 3.0.0-alpha (apollo-runtime): the client the app's Gateway queries through.
package com.apollographql.apollo3

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.network.NetworkTransport
import kotlinx.coroutines.flow.Flow

class ApolloClient(
  private val networkTransport: NetworkTransport,
  private val interceptors: List<ApolloInterceptor> = emptyList(),
  private val customScalarAdapters: CustomScalarAdapters = CustomScalarAdapters.Empty,
) {
  /** Runs the query through the interceptors and the transport; the flow emits its one response. */
  fun <D : Query.Data> queryAsFlow(request: ApolloRequest<D>): Flow<ApolloResponse<D>> = Chain(0).proceed(request)

  private inner class Chain(private val index: Int) : ApolloInterceptorChain {
    override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> =
      if (index < interceptors.size) {
        interceptors[index].intercept(request, Chain(index + 1))
      } else {
        networkTransport.execute(request, customScalarAdapters)
      }
  }
}
