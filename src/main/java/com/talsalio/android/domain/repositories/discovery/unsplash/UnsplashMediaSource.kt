/*
 * Fetches a page of photos from the gateway on the IO dispatcher, turning a missing cursor into 0
 * and reporting any failure by throwing.
 */
package com.talsalio.android.domain.repositories.discovery.unsplash

import com.talsalio.data.repositories.discovery.MediaSource
import com.talsalio.dispatchers.AppCoroutineDispatchers
import com.talsalio.shared.data.MediaItemList
import com.talsalio.shared.domain.Gateway

import javax.inject.Inject

import kotlinx.coroutines.withContext

class UnsplashMediaSource @Inject constructor(
    private val gateway: Gateway,
    private val dispatchers: AppCoroutineDispatchers
) :
    MediaSource {

    override suspend fun query(searchQuery: String, nextMaxId: Int?): MediaItemList {
        return withContext(dispatchers.io) {
            // runCatching captures the gateway's exception so its stack trace can be printed
            // before the same error is rethrown.
            val result = runCatching { gateway.queryUnsplash(searchQuery, nextMaxId ?: 0) }
            if (result.isFailure) {
                val error = result.exceptionOrNull() ?: Throwable("Unable to query unsplash for $searchQuery")
                error.printStackTrace()
                throw error
            }
            // A call that succeeds but yields null is also thrown as an error.
            val list = result.getOrNull() ?: throw Throwable("Unable to query unsplash for $searchQuery")
            list.copy(items = list.items)
            }
    }
}
