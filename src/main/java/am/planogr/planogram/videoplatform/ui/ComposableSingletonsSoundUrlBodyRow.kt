package am.planogr.planogram.videoplatform.ui

import am.planogr.planogram.R
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Each lambda is a single shared instance: lambda_1 supplies the add-URL label and lambda_2 the
 * link icon.
 */
object ComposableSingletonsSoundUrlBodyRowKt {
  internal val lambda_1: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.add_url))
  }

  internal val lambda_2: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_link), contentDescription= "")
  }
}
