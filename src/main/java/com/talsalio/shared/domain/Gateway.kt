/*
 * Wraps an Apollo GraphQL client that runs two queries, a user query and an Unsplash search, and
 * maps their responses into domain models. The client is built once, at construction, from the
 * server URL, a bearer-token interceptor and an optional logging interceptor. Both queries share
 * that client. Each query takes a single response from the client's flow and throws
 * NoSuchElementException when the response, its data or the expected field is missing.
 */
package com.talsalio.shared.domain

import co.touchlab.kermit.Kermit
import co.touchlab.kermit.Logger
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.network.http.BearerTokenInterceptor
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.apollographql.apollo3.network.http.TokenProvider
import com.talsalio.shared.data.GatewayUser
import com.talsalio.shared.data.MediaItemList
import com.talsalio.shared.data.mappers.GatewayPlanToPlan
import com.talsalio.shared.data.mappers.GatewayUserAccountToAccount
import com.talsalio.shared.data.mappers.GatewayUserCommentsToCommentStats
import com.talsalio.shared.data.mappers.GatewayUserQueryToGatewayUser
import com.talsalio.shared.data.mappers.UnsplashQueryMediaToMediaItem
import com.talsalio.shared.domain.apollo.LoggingInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.singleOrNull
import unnamed.GatewayUserQuery
import unnamed.UnsplashQuery

class Gateway(
    private val serverUrl: String,
    private val token: String,
    private val tokenRefresh: () -> String,
    private val interceptors: List<ApolloInterceptor> = emptyList(),
    private val logger: Logger? = null
): CoroutineScope by CoroutineScope(Dispatchers.Default) {
    /**
     * Exists only when a Logger is supplied, and it decides whether the logging interceptor is
     * created.
     */
    private val kermit = logger?.let { Kermit(logger = it) }

    private val networkLogger = if (kermit != null) LoggingInterceptor { kermit.i(tag = "Gateway") { it } } else null

    /**
     * currentToken returns the constructor's token on every call; refreshToken ignores
     * previousToken and returns whatever tokenRefresh yields.
     */
    private val tokenInterceptor = BearerTokenInterceptor(
        object  : TokenProvider {
            override suspend fun currentToken(): String? = token
            override suspend fun refreshToken(previousToken: String?): String? = tokenRefresh()
        }
    )

    private val networkInterceptors: List<BearerTokenInterceptor> = listOf(tokenInterceptor)

    /**
     * Must stay after the interceptor fields, because Kotlin runs property initializers in order
     * and generateClient would otherwise read them as null.
     */
    private var apolloClient: ApolloClient = generateClient()

    private val userPlanToPlanMapper = GatewayPlanToPlan()
    private val userAccountMapper = GatewayUserAccountToAccount(GatewayUserCommentsToCommentStats())
    private val userMapper = GatewayUserQueryToGatewayUser(userAccountMapper, userPlanToPlanMapper)

    private val unsplashMapper = UnsplashQueryMediaToMediaItem()


    /**
     * Interceptors at the HTTP level go to the transport, while the constructor's
     * ApolloInterceptor list applies at the client level.
     */
    private fun generateClient(): ApolloClient {
        val headers = mapOf(
            "Accept" to "application/json",
            "Content-Type" to "application/json",
        )

        // The logging interceptor, when present, runs ahead of the token interceptor
        val networkInterceptors = listOfNotNull(networkLogger).plus(networkInterceptors)

        val transport = HttpNetworkTransport(
            serverUrl = serverUrl,
            headers = headers,
            interceptors = networkInterceptors
        )

        return ApolloClient(
            networkTransport = transport,
            interceptors = interceptors
        )

    }

    suspend fun queryUser(): GatewayUser {
        val query = GatewayUserQuery()

        // An empty flow becomes null here, and that null is turned into NoSuchElementException.
        val result = apolloClient.queryAsFlow(
            request = ApolloRequest(query)
        ).singleOrNull() ?: throw NoSuchElementException()

        // The return inside the inner let exits queryUser directly, so a null mapping throws there
        // rather than reaching the outer elvis.
        return result.data?.let { data ->
            data.me?.let { me ->
                return userMapper.map(me) ?: throw NoSuchElementException()
            }
        } ?: throw NoSuchElementException()
    }

    suspend fun queryUnsplash(searchQuery: String, page: Int = 0): MediaItemList {
        val unsplash = apolloClient.queryAsFlow(
            request = ApolloRequest(UnsplashQuery(searchQuery, page))
        ).singleOrNull()
        return unsplash?.data?.unsplash?.let {
            MediaItemList(
                items = it.medias?.mapNotNull { unsplashMapper.map(it) } ?: emptyList(),
                nextKey = it.next?.toIntOrNull()
            )
        } ?: throw NoSuchElementException()
    }
}
