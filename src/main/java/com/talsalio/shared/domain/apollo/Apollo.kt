/*
 * Turns Apollo GraphQL responses into either raw data or the shared Result type. Any GraphQL
 * errors become one NetworkException whose message joins every error message with commas.
 */
package com.talsalio.shared.domain.apollo

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.talsalio.shared.ErrorResult
import com.talsalio.shared.Result
import com.talsalio.shared.Success

fun <D : Operation.Data> ApolloResponse<D>.bodyOrThrow(): D {
    if (hasErrors()) {
        throw NetworkException(errors.orEmpty().joinToString(",") { it.message })
    }

    // With no errors but null data this throws NullPointerException, which bodyOrThrow passes on
    // to the caller.
    return data!!
}

/**
 * Always true, so every Success built below is marked as coming from the network.
 */
fun <D : Operation.Data> ApolloResponse<D>.isFromNetwork() = true

fun <D : Operation.Data> ApolloResponse<D>.toException() =
    NetworkException(errors.orEmpty().joinToString(",") { it.message })

fun <D : Operation.Data> ApolloResponse<D>.toResult(): Result<D> {

    return try {
        if (hasErrors()) {
            ErrorResult(
                NetworkException(
                    errors.orEmpty().joinToString(",") { it.message }
                )
            )
        } else {
            // A NullPointerException here from missing data is caught below and returned as
            // ErrorResult.
            Success(data!!, isFromNetwork())
        }
    } catch (ex: Exception) {
        ErrorResult(ex)
    }
}

suspend fun <D : Operation.Data, E> ApolloResponse<D>.toResult(
    mapper: suspend D.() -> E,
): Result<E> {

    return try {
        if (hasErrors()) {
            ErrorResult(
                NetworkException(
                    errors.orEmpty().joinToString(",") { it.message }
                )
            )
        } else {
            if (hasErrors()) {
                throw NetworkException(errors.orEmpty().joinToString(",") { it.message })
            }

            // Exceptions thrown by the mapper are caught below and returned as ErrorResult instead
            // of propagating.
            val mapped = mapper(data!!)

            Success(mapped, isFromNetwork())
        }
    } catch (ex: Exception) {
        ErrorResult(ex)
    }

}
