package am.planogr.planogram.videoplatform.ui

import am.planogr.planogram.R
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Each lambda is a single shared instance: addUrlLabel supplies the add-URL label and linkIcon the
 * link icon.
 */
object ComposableSingletonsSoundUrlBodyRowKt {
  internal val addUrlLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.add_url))
  }

  internal val linkIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_link), contentDescription= "")
  }
}
