package com.talsalio.ui.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Receives the cells of a staggered grid, in order.
 */
@ExperimentalFoundationApi
interface LazyStaggeredGridScope {
    fun items(count: Int, itemContent: @Composable LazyItemScope.(index: Int) -> Unit)
}

/**
 * Collects the cells given to it; cell n is drawn by the block that added it, with its index within
 * that block.
 */
@ExperimentalFoundationApi
class LazyStaggeredVerticalGridImpl : LazyStaggeredGridScope {
    private val blocks = mutableListOf<Pair<Int, @Composable LazyItemScope.(index: Int) -> Unit>>()

    var totalSize = 0
        private set

    override fun items(count: Int, itemContent: @Composable LazyItemScope.(index: Int) -> Unit) {
        blocks += count to itemContent
        totalSize += count
    }

    @Composable
    internal fun LazyItemScope.Cell(index: Int) {
        var first = 0
        for ((count, content) in blocks) {
            if (index < first + count) {
                content(index - first)
                return
            }
            first += count
        }
    }
}

/**
 * Lays the cells out in [columns] columns of up to [rows] cells, cell n going to column n % columns,
 * so each column keeps the heights of its own cells.
 */
@ExperimentalFoundationApi
@Composable
internal fun LazyItemScope.fixedStaggeredVerticalLazyGridItem(
    columns: Int,
    rows: Int,
    columnImpl: LazyStaggeredVerticalGridImpl,
    spacing: Dp
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
        for (column in 0 until columns) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(spacing)) {
                for (row in 0 until rows) {
                    val index = row * columns + column
                    if (index < columnImpl.totalSize) {
                        with(columnImpl) { this@fixedStaggeredVerticalLazyGridItem.Cell(index) }
                    }
                }
            }
        }
    }
}
