/*
 * Lets a lazy grid emit one cell per paged item.
 */
package com.talsalio.ui.compose.extensions

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

fun <T : Any> LazyGridScope.items(
    lazyPagingItems: LazyPagingItems<T>,
    itemContent: @Composable (item: T?) -> Unit
) {
    // Indexing paging items returns null for placeholders not yet loaded, hence the nullable item.
    items(lazyPagingItems.itemCount) { index ->
        itemContent(lazyPagingItems[index])
    }
}
