/*
 * This suspend function loads the detail screen's data in a fixed order. It fills the Pinterest
 * board dropdowns, fetches the schedule group once, rebuilds the per-platform checked state, and
 * may flip the Instagram autopost toggle. A progress dialog surrounds the whole run when
 * requested.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.PlatformType
import am.planogr.planogram.socialset.detail.components.impl.field.DropdownField
import am.planogr.planogram.socialset.detail.components.impl.field.ToggleField

import am.planogr.planogram.socialset.detail.ui.SocialSetDetailViewModel.Companion.getFieldFromPostType
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

suspend fun SocialSetDetailViewModel.fetchGroup(
    showProgressDialog: Boolean = true,
) {
    if (showProgressDialog) {
        emitEffect(SocialSetDetailEffect.ShowProgressDialog(R.string.loading))
    }
    val platformTypeAccounts = activePlatforms()
    val pinterestAccount = platformTypeAccounts?.get(PlatformType.PINTEREST)
    // The one-element all check is just isToggledAccount, so boards are fetched only when the
    // Pinterest account is not toggled.
    if (platformTypeAccounts != null && pinterestAccount != null && !booleanArrayOf(
            pinterestAccount.isToggledAccount).all { it }) {
        val boards = fetchPinterestBoardsForPlatformAccountUsecase(pinterestAccount.id)
        uiState.value.platforms
            ?.find { platform -> platform.type == PlatformType.PINTEREST }
            ?.postTypes
            ?.mapNotNull { postType ->
                postType.getFieldFromPostType(FieldType.DROPDOWN, "board")
            }?.forEach { field ->
                (field as DropdownField).customItems = boards
                // Revalidate because replacing the dropdown items can change which selection is
                // valid.
                field.validate()
            }
    }

    groupId?.let {
        // The group is fetched only for a positive id and only while none is loaded, so repeated
        // calls skip the fetch.
        if (it > 0 && uiState.value.platformScheduleGroup == null) {
            _state.value.platformScheduleGroup = fetchPlatformPostsUsecase(it)
            updateWithPlatformScheduleGroup()
        }
    }

    val currentPlatformTypeAccounts = activePlatforms()
    val reOrderedPlatforms = SocialSetDetailViewModel.reorderPlatforms(currentPlatformTypeAccounts)
    val initialActivePlatformsState = mutableMapOf<PlatformType, MutableState<Boolean>>()
    reOrderedPlatforms.forEach { type ->
        val isChecked = uiState.value.activePlatformsState.value[type]?.value
        // A platform keeps its earlier checked value, and a newly listed one starts unchecked.
        initialActivePlatformsState[type] = mutableStateOf(isChecked as? Boolean ?: false)
    }
    uiState.value.activePlatformsState.value = initialActivePlatformsState
    uiState.value.platformTypeAccount = currentPlatformTypeAccounts

    if (isIgAutoPostSwitchRequired) {
        uiState.value.platforms
            ?.find { platform -> platform.type == PlatformType.INSTAGRAM }
            ?.let { entry ->
                entry.postTypes[entry.selectedPostTypeIndex.value].getFieldFromPostType(
                    FieldType.TOGGLE,
                    "autopost"
                )?.let { field ->
                    val toggleField = field as ToggleField
                    if (isAutoPostForIgProhibited(toggleField)) {
                        // Returning here leaves isIgAutoPostSwitchRequired set, so the switch is
                        // tried again on a later call.
                        return@let
                    }
                    toggleField.switchToggleField()
                    isIgAutoPostSwitchRequired = false
                }
            }
    }
    // This pairs with the show step above, so the dialog is hidden only if this call showed it.
    if (showProgressDialog) {
        emitEffect(SocialSetDetailEffect.HideProgressDialog)
    }
}
