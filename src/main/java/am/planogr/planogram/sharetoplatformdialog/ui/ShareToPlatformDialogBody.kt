package am.planogr.planogram.sharetoplatformdialog.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import am.planogr.planogram.R

@ExperimentalPagerApi
@Composable
fun ShareToPlatformDialogBody(
    state: ShareToPlatformDialogState,
    viewModel: ShareToPlatformDialogViewModel,
) {
    val pagerState = state.pagerState
    val layoutHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Held as the same state holder for the whole composition; the overlay below and every page
    // read its value.
    val loadingInProgress = remember { state.loadingInProgress }
    // Keyed on layoutHeight and density so the pager's positioning callback stays the same
    // instance across recompositions.
    val onPositioned = remember(layoutHeight, density) {
        { coordinates: LayoutCoordinates ->
            layoutHeight.value = with(density) { coordinates.size.height.toDp() }
            Unit
        }
    }
    // Swiping is disabled, so page changes must come from code driving pagerState.
    // Two pages: the upload page and the accounts page.
    HorizontalPager(
        count = 2,
        state = pagerState,
        modifier = Modifier.onGloballyPositioned(onPositioned),
        userScrollEnabled = false,
        content = { page ->
            DialogPagerPage(viewModel, loadingInProgress, layoutHeight)(this, page)
        }
    )
    // Progress overlay sized to the pager's measured height
    if (loadingInProgress.value) {
        // Until the pager is first positioned the height is 0.dp, so the spinner box has no
        // height.
        Box(modifier = Modifier.height(layoutHeight.value)) {
            val editorLoadingProgressModifier = Modifier
                .size(80.dp)
                .align(Alignment.Center)
            CircularProgressIndicator(
                modifier = editorLoadingProgressModifier,
                color = colorResource(R.color.dialog_button_blue),
                strokeWidth = 7.dp
            )
        }
    }
}
