/*
 * Twitter platform entry: type fixed to TWITTER, with the selected post type index wrapped in
 * Compose state so the UI redraws when it changes.
 */
package am.planogr.planogram.socialset.detail.components.impl.platform

import am.planogr.planogram.socialset.detail.components.Platform
import am.planogr.planogram.socialset.detail.components.PlatformType
import am.planogr.planogram.socialset.detail.components.PostType

import androidx.compose.runtime.mutableStateOf

class TwitterPlatform(
    name: String,
    postTypes: List<PostType>,
    selectedPostType: Int
) : Platform(PlatformType.TWITTER, name, postTypes, mutableStateOf(selectedPostType))
