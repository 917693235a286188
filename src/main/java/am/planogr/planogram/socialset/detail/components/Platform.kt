/*
 * Describes one target platform and its post types, keeping the selected post type and the
 * schedule date as Compose state.
 */
package am.planogr.planogram.socialset.detail.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Date

abstract class Platform(
    val type: PlatformType,
    val name: String,
    val postTypes: List<PostType>,
    val selectedPostTypeIndex: MutableState<Int> = mutableStateOf(0),
    val scheduleDate: MutableState<Date?> = mutableStateOf(null),
) {
    companion object {
        const val TAG = "tag"
        const val NAME = "name"
        const val TYPE = "type"
        const val POST_TYPES = "postTypes"
    }
}
