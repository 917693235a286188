/*
 * Keeps the sort icon as one shared lambda that draws the ic_sort_filter drawable tinted with the
 * hashtag title colour, resolving both resources when it is composed.
 */
@file:Suppress("ClassName")

package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsGroupsCountAndFilterViewKt {
  @JvmField
  val sortIcon: @Composable () -> Unit = {
    Image(
      painter = painterResource(id = R.drawable.ic_sort_filter),
      contentDescription = "hashtag_sort",
      colorFilter = ColorFilter.tint(colorResource(id = R.color.hashtag_title_color))
    )
  }
}
