package am.planogr.planogram.videoplatformbookmark.detail

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsBottomButtonsSection2 {
  /**
   * The RowScope receiver fits PGButton's content slot. The label is localized through
   * R.string.save.
   */
  val content: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.save))
  }
}
