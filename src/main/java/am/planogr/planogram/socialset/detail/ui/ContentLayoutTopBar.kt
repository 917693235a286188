/*
 * Draws the detail screen's top app bar with a close icon whose click sends Finish to the view
 * model.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

class ContentLayoutTopBar(
    private val viewModel: SocialSetDetailViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TopAppBar(
            title = {
            },
            navigationIcon = {
                IconButton(
                    onClick = { viewModel.process(SocialSetDetailEvent.Finish) },
                    content = {
                        IconVector(R.drawable.ic_close)
                    }
                )
            },
            backgroundColor = colorResource(R.color.white_black)
        )
    }
}
