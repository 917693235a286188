/*
 * Holds the label content lambdas for BottomButtonsSection's buttons, each showing a localized
 * string resource.
 */
package am.planogr.planogram.videoplatformbookmark.detail

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsBottomButtonsSection {
  /**
   * Since this is a var, reassigning it changes the label for every button composed afterwards.
   */
  @JvmField
  var cancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
  }

  @JvmField
  var saveLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.save))
  }
}
