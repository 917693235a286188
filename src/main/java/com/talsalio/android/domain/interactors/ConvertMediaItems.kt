package com.talsalio.android.domain.interactors

import am.planogr.corelib.model.IgMedia

import com.talsalio.android.domain.SuspendingWorkInteractor
import com.talsalio.shared.data.MediaItem

import javax.inject.Inject

/**
 * ConvertMediaItems is a [SuspendingWorkInteractor] that converts a list of [MediaItem] objects
 * into [IgMedia] objects.
 */
class ConvertMediaItems @Inject constructor(): SuspendingWorkInteractor<ConvertMediaItems.Params, List<IgMedia>>() {

  override suspend fun doWork(params: Params): List<IgMedia> {
    // One IgMedia per MediaItem, in the same order; an empty list gives an empty list.
    return params.items.map { IgMedia.fromStock(it) }
  }

  data class Params(val items: List<MediaItem>)

}
