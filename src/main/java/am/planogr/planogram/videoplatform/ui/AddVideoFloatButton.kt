package am.planogr.planogram.videoplatform.ui

import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable

/**
 * Not composed at all when isVisible is false. With no callback a tap does nothing.
 */
@Composable
fun AddVideoFloatButton(
    isVisible: Boolean,
    onAddVideoLibrary: (() -> Unit)?
) {
    if (isVisible) {
        FloatingActionButton(
            onClick = { onAddVideoLibrary?.invoke() },
            content = ComposableSingletonsAddVideoFloatButtonKt.addIcon
        )
    }
}
