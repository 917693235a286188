package am.planogr.planogram.videoplatformbookmark.detail

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsBottomButtonsSection1 {
  /**
   * The RowScope receiver fits PGButton's content slot. The label is localized through
   * R.string.cancel.
   */
  val content: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
  }
}
