/*
 * Sheet modes. AddTag keeps the tap coordinates, plus Compose states for validation errors and
 * remaining name characters, which start at the full limit.
 */
package am.planogr.planogram.usertags.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

sealed class UserTagViewModelState {

    data class AddTag(
        val x: Float,
        val y: Float,
        var errors: MutableState<List<UserTagError>> = mutableStateOf(listOf()),
        var remainingNameLength: MutableState<Int> = mutableStateOf(USER_TAG_NAME_FIELD_MAX_LENGTH)
    ) : UserTagViewModelState()
    object Preview : UserTagViewModelState()
    object Tags : UserTagViewModelState()
}
