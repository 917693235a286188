package am.planogr.planogram.socialset.detail.components.impl.platform

import am.planogr.planogram.socialset.detail.components.Platform
import am.planogr.planogram.socialset.detail.components.PlatformType

import androidx.compose.runtime.mutableStateOf

/**
 * Takes its name from the UNSUPPORTED tag, has no post types and so nothing selected.
 */
class UnsupportedPlatform : Platform(
    PlatformType.UNSUPPORTED,
    PlatformType.UNSUPPORTED.tag,
    emptyList(),
    mutableStateOf(-1)
)
