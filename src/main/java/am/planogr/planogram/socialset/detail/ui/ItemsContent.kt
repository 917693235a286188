/*
 * Draws one cell of a reorderable lazy grid of schedule assets. Each asset is wrapped in a
 * ReorderableItem keyed by its tag, so the grid state can drag it. While the cell is dragged, the
 * row animates up to a small shadow. It then draws the media item between spacers. The asset's
 * position in field.assets, not the grid index, decides the spacing and the asset index passed on.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyGridState

private class ItemsContent(
  private val items: List<ScheduleAsset>,
  private val state: ReorderableLazyGridState,
  private val field: AssetsField,
  private val mediaWidth: Float,
  private val mediaHeight: Float,
  private val onFieldAction: ((FieldBase.Companion.FieldAction) -> Unit)?
) : @Composable (LazyGridItemScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyGridItemScope, index: Int) {
    // The index comes from the grid and must lie within items, or the lookup throws.
    val asset: ScheduleAsset = items[index]
    scope.ReorderableItem(
      state,
      asset.tag,
    ) { isDragging ->
      val elevation: Dp by animateDpAsState(if (isDragging) 2.dp else 0.dp)
      // The index is found by equality in the field's current asset list, which can differ from
      // items; it is -1 when the asset is absent.
      val ndx: Int = field.assets.value.indexOf(asset)
      Row(
        modifier = Modifier
          .shadow(elevation = elevation)
          .aspectRatio(1f),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Only the first asset gets a 16 dp leading gap, which mirrors the 16 dp gap after the
        // last asset.
        if (ndx == 0) Spacer(Modifier.width(16.dp))
        // Forwards actions only when a handler was supplied
        val itemAction: (FieldBase.Companion.FieldAction) -> Unit = remember(onFieldAction) {
          { action -> onFieldAction?.invoke(action) }
        }
        MediaDataItemFieldCompose(
          index = field.index,
          assetIndex = ndx,
          width = mediaWidth.dp,
          mediaHeight = mediaHeight.dp,
          asset = asset,
          onAction = itemAction
        )
        // With three assets, indices 0 and 1 are followed by 4 dp and index 2 by 16 dp; a single
        // asset gets 16 dp on both sides.
        if (ndx == field.assets.value.size - 1)
          Spacer(Modifier.width(16.dp))
        else
          Spacer(Modifier.width(4.dp))
      }
    }
  }
}
