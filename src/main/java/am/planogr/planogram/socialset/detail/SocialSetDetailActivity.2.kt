package am.planogr.planogram.socialset.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun DefaultPreview2() {

}
