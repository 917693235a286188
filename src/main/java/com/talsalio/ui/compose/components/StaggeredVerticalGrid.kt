/*
 * Adapts lists, arrays and paged items into count-based items calls on a LazyStaggeredGridScope,
 * so each item lambda receives the element at that position, with or without its index. A private
 * composable lays out a fixed-column grid as the single item of a LazyColumn. It first computes
 * the row count from columnImpl.totalSize, then passes the columns, rows, spacing and columnImpl
 * to fixedStaggeredVerticalLazyGridItem.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

@ExperimentalFoundationApi
fun <T : Any> LazyStaggeredGridScope.items(
    items: List<T>,
    itemContent: @Composable LazyItemScope.(item: T) -> Unit
) {
    // Only the count is registered here; each element is looked up by its index inside the slot
    // lambda.
    items(items.size) {
        itemContent(items[it])
    }
}

@ExperimentalFoundationApi
fun <T : Any> LazyStaggeredGridScope.itemsIndexed(
    items: List<T>,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    items(items.size) {i ->
        itemContent(i, items[i])
    }
}

@ExperimentalFoundationApi
fun <T : Any> LazyStaggeredGridScope.items(
    items: Array<T>,
    itemContent: @Composable LazyItemScope.(item: T) -> Unit
) {
    items(items.size) {
        itemContent(items[it])
    }
}

@ExperimentalFoundationApi
fun <T : Any> LazyStaggeredGridScope.itemsIndexed(
    items: Array<T>,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    items(items.size) {i ->
        itemContent(i, items[i])
    }
}

@ExperimentalFoundationApi
fun <T : Any> LazyStaggeredGridScope.items(
    lazyPagingItems: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(item: T?) -> Unit
) {
    items(lazyPagingItems.itemCount) {
        // Indexing LazyPagingItems yields T?, so itemContent must handle null placeholders; in the
        // Paging library this read also lets nearby pages load.
        itemContent(lazyPagingItems[it])
    }
}

@ExperimentalFoundationApi
fun <T : Any> LazyStaggeredGridScope.itemsIndexed(
    lazyPagingItems: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(index: Int, item: T?) -> Unit
) {
    items(lazyPagingItems.itemCount) { i ->
        itemContent(i, lazyPagingItems[i])
    }
}

@ExperimentalFoundationApi
@Composable
private fun FixedStaggeredVerticalLazyGrid(
    columns: Int,
    spacing: Dp,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    columnImpl: LazyStaggeredVerticalGridImpl,
) {
    // Ceiling division: 10 items in 3 columns gives (10 + 2) / 3 = 4 rows, and 0 items gives 0
    // rows.
    val rows = (columnImpl.totalSize + columns - 1) / columns // For ceil division
    LazyColumn(modifier, state, contentPadding) {
        item {
            // The whole grid is composed as one LazyColumn item, so the column cannot skip or
            // recycle parts of it separately.
            fixedStaggeredVerticalLazyGridItem(columns, rows, columnImpl, spacing)
        }
    }
}
