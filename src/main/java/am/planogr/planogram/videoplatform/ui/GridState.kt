/*
 * Describes a paged grid screen as an immutable snapshot: refresh and load flags, a flow of paging
 * data and an optional error record.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.planogram.videoplatform.repository.ErrorRecord
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The defaults are an idle state with no flags set, an empty items flow and no error; items may
 * also be null.
 */
data class GridState<T : Any>(
    // isRefreshing represents refresh progress
    val isRefreshing: Boolean = false,
    val wasRefreshed: Boolean = false,
    // isLoading represents data load
    val isLoading: Boolean = false,
    // data result
    val items: Flow<PagingData<T>>? = emptyFlow(),
    val error: ErrorRecord? = null
)
