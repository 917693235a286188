// Stand-in for paging-compose 1.0.0-alpha's LazyListScope.itemsIndexed(LazyPagingItems), which the
// served paging-compose 3.4.0 no longer has; it lays the items out through LazyListScope.items.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** Each row gets its index and its item, null while the item is still a placeholder. */
fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit,
) {
    items(
        count = items.itemCount,
        key = key?.let { itemKey -> { index: Int -> items.peek(index)?.let { itemKey(index, it) } ?: index } },
    ) { index ->
        itemContent(index, items[index])
    }
}
