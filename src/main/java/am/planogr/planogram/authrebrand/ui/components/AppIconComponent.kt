/*
 * Shows the logo drawable pinned to the bottom centre of the area the caller's modifier gives.
 */
package am.planogr.planogram.authrebrand.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.talsalio.ui.resources.R

@Composable
fun AppIconComponent(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
        // A null description makes accessibility services skip the logo as decorative.
        Image(painter = painterResource(id = R.drawable.ic_new_logo), contentDescription = null)
    }
}
