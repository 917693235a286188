/*
 * Shared contract for the suspending converters here: nullable input, nullable output.
 */
package com.talsalio.shared.data.mappers

interface Mapper<F, T> {

    suspend fun map(from: F?): T?

}
