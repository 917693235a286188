/*
 * Holds two reusable composable row contents. Each draws one arrow icon 16 dp high with a 2 dp top
 * inset, centred vertically in its row.
 */
package am.planogr.planogram.error

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Arrow icons shown inside the error pager's navigation buttons.
 */
object `ComposableSingletons$ErrorsPagerKt` {

  /**
   * align is available here because the lambda runs with RowScope as its receiver.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
      Icon(
        painter = painterResource(id = R.drawable.ic_error_left_arrow),
        contentDescription = "",
        modifier = Modifier
          .height(height = 16.dp)
          .padding(top = 2.dp)
          .align(alignment = Alignment.CenterVertically))
  }

  /**
   * Same as lambda_1 but draws the right-arrow drawable.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
      Icon(
        painter = painterResource(id = R.drawable.ic_error_right_arrow),
        contentDescription = "",
        modifier = Modifier
          .height(height = 16.dp)
          .padding(top = 2.dp)
          .align(alignment = Alignment.CenterVertically))
  }
}
