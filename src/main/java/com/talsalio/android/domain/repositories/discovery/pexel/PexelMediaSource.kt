/*
 * Queries the stock photo search endpoint on the IO dispatcher and maps the response items into a
 * MediaItemList. The list carries the response's next page key, which the caller sends back for
 * the following page.
 */
package com.talsalio.android.domain.repositories.discovery.pexel

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.RestManager

import com.talsalio.data.mappers.PexelToMediaItem
import com.talsalio.data.repositories.discovery.MediaSource
import com.talsalio.dispatchers.AppCoroutineDispatchers
import com.talsalio.shared.data.MediaItemList

import javax.inject.Inject

import kotlinx.coroutines.withContext

class PexelMediaSource @Inject constructor(
    private val accountManager: AccountManager,
    private val mapper: PexelToMediaItem,
    private val dispatchers: AppCoroutineDispatchers
) : MediaSource {

    override suspend fun query(searchQuery: String, nextMaxId: Int?): MediaItemList =
        withContext(dispatchers.io) {
            val params = hashMapOf<String,Any>()
            // The ig parameter is added only when the Instagram user is valid and has a non-null
            // id.
            if (accountManager.getInstagramUser().isValidUser()) {
                accountManager.getInstagramUser().id?.let { params["ig"] = it }
            }
            params["type"] = "stockphoto"
            // A null page key (the first page) is left out, as a query map takes no null values.
            params["q"] = searchQuery
            nextMaxId?.let { params["next_max_id"] = it }
            val shutterResultPayload = RestManager.api().searchPexel(params)
            // The paging key comes from the response itself, and the caller passes it back as
            // nextMaxId to request the following page.
            val newNextMaxId = shutterResultPayload.nextMaxId()
            val list = (shutterResultPayload.getItems().map { mapper.map(it) })
            return@withContext MediaItemList(list, newNextMaxId)
        }
}
