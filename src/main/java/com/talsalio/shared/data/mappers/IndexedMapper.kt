/*
 * Like Mapper, but each call also receives an integer index with the input.
 */
package com.talsalio.shared.data.mappers

interface IndexedMapper<F, T> {

    suspend fun map(index: Int, from: F?): T?

}
