/*
 * Keeps one shared composable lambda that shows the add_notes string resource as text, reused
 * wherever that label appears.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.planogram.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ComposableSingletonsNotesBodyRowKt {
  internal val addNotesLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.add_notes))
  }
}
