/*
 * Edits the tags of one ScheduleAsset taken from the saved state, then returns the edited list in
 * a Save effect. Each UserTagEvent goes through process. The tag list lives in the userTags flow.
 * The sheet mode lives in the MutableState inside UserTagState. Adding a tag depends on call
 * order: OnAddUserTag first switches to AddTag with the tapped coordinates, and only while that
 * mode holds do name validation and OnSaveUserTag take effect.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.UserTag

import androidx.lifecycle.SavedStateHandle

import com.talsalio.android.arch.PGViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class UserTagViewModel @Inject constructor(savedStateHandle: SavedStateHandle) :
    PGViewModel<UserTagState, UserTagEvent, UserTagEffect>(initialState()) {

    /**
     * Whole name must be one or more letters, digits, hyphens or underscores, so an empty name
     * fails.
     */
    private val nameRegex = Regex("^[a-zA-Z0-9-_]+$")

    private val _userTags = MutableStateFlow<List<UserTag>>(emptyList())

    val userTags = _userTags.asStateFlow()

    /**
     * Mode changes write into the inner MutableState of this value; the flow's value itself is
     * never replaced here.
     */
    private val _state = MutableStateFlow(lastState)
    /**
     * Falls back to 0 when the saved state has no index.
     */
    private val assetIndex: Int = savedStateHandle.get<Int>("asset_index") ?: 0
    val asset: ScheduleAsset? = savedStateHandle.get<ScheduleAsset>("asset")
    private val fieldIndex: Int = savedStateHandle.get<Int>("field_index_for_post") ?: 0

    private val tagEnabled: Boolean = savedStateHandle.get("is_tag_enabled") ?: false

    fun isTagEnabled(): Boolean = tagEnabled

    val uiState: StateFlow<UserTagState>
        get() {
            // Every read returns _state itself as a read-only StateFlow.
            return _state
        }

    init {
        // Starts from a list copy of the asset's tags, or an empty list when the asset or its tags
        // are null.
        _userTags.value = asset?.userTags?.toList() ?: emptyList()
    }

    override fun process(event: UserTagEvent) {
        when (event) {
            is UserTagEvent.OnDiscard -> onDiscardClicked()
            is UserTagEvent.OnClose -> onCloseClicked()
            is UserTagEvent.OnSave -> onSaveClick()
            is UserTagEvent.OnDelete -> onDelete(event.userTagIndex)
            is UserTagEvent.OnAddUserTag -> onAddUserTag(event.x, event.y)
            is UserTagEvent.OnCancel -> onCancelClicked()
            is UserTagEvent.ValidateUserTagName -> onValidateUserTagName(event.name)
            is UserTagEvent.OnSaveUserTag -> onSaveUserTag(event.name)
            is UserTagEvent.OnSwitchToManageView -> onSwitchToManageView()
            is UserTagEvent.OnNavigateToMainView -> onNavigateToManageView()
        }
    }

    private fun onNavigateToManageView() {
        // Only leaves AddTag; from Preview the mode stays as it is.
        if (_state.value.state.value is UserTagViewModelState.AddTag) {
            _state.value.state.value = UserTagViewModelState.Tags
        }
    }

    private fun onSwitchToManageView() {
        _state.value.state.value = UserTagViewModelState.Tags
    }

    private fun onDelete(userTagIndex: Int) {
        // Removes by position. An index outside the list leaves every tag in place.
        _userTags.value =
            _userTags.value.filterIndexed { index, _ -> userTagIndex != index }
    }

    private fun onAddUserTag(x: Float, y: Float) {
        // With 20 tags already present, an alert is shown instead of opening the add screen.
        if (userTags.value.size >= USER_TAG_MAX_COUNT) {
            emitEffect(UserTagEffect.TagLimitCountAlert)
        } else {
            _state.value.state.value = UserTagViewModelState.AddTag(x, y)
            emitEffect(UserTagEffect.OpenAddUserTagScreen)
        }
    }

    private fun onSaveUserTag(name: String) {
        val errors = validateUserTagName(name)
        // Saving needs both no errors and a current AddTag mode. In any other mode a valid name is
        // dropped silently.
        if (errors.isEmpty()) {
            (_state.value.state.value as? UserTagViewModelState.AddTag)?.let { addState ->
                val newTag = UserTag(name, x = addState.x, y = addState.y)
                // The += builds a new list, so collectors of userTags receive the change.
                _userTags.value += newTag
                _state.value.state.value = UserTagViewModelState.Tags
                navigateBack()
            }
        } else {
            // Invalid names are not saved. Instead their errors and remaining length are published
            // to the AddTag state.
            onValidateUserTagName(name)
        }
    }

    private fun onValidateUserTagName(name: String) {
        (_state.value.state.value as? UserTagViewModelState.AddTag)?.let { addState ->
            addState.errors.value = validateUserTagName(name)
            // For example, a 12-character name leaves 18, and a 35-character name gives -5.
            addState.remainingNameLength.value = USER_TAG_NAME_FIELD_MAX_LENGTH - name.length
        }
    }

    private fun validateUserTagName(name: String): MutableList<UserTagError> {
        val validation = mutableListOf<UserTagError>()
        if (name.matches(nameRegex).not()) {
            validation.add(UserTagError.InvalidCharacters)
        }
        // Both errors can appear together, e.g. a 31-character name containing a space.
        if (name.length > USER_TAG_NAME_FIELD_MAX_LENGTH) {
            validation.add(UserTagError.ExceedMaxCount)
        }
        return validation
    }

    private fun onCloseClicked() {
        emitEffect(UserTagEffect.CancelConfirmation)
    }

    private fun onSaveClick() {
        // Sends the current list together with the field and asset indexes read at construction.
        emitEffect(UserTagEffect.Save(fieldIndex, assetIndex, _userTags.value))
    }

    private fun onCancelClicked() {
        navigateBack()
    }

    private fun onDiscardClicked() {
        emitEffect(UserTagEffect.DismissSheet)
    }

    private fun navigateBack() {
        emitEffect(UserTagEffect.NavigateBack)
    }

    companion object {
        private fun initialState() = UserTagState()
    }
}
