/*
 * Holds the state and logic for the hashtag group screens: a paged, sortable list of saved caption
 * templates and a form for creating one. UI events enter through process, which hands each one to
 * a handler that changes fields of the shared state object in place. After each edit, the form
 * handlers recompute the remaining counts, counter colours and save-button flag. Saving, fetching
 * and tutorial persistence run in viewModelScope through the repository. One-off actions leave as
 * effects, and short feedback goes through actionResultState. release resets the form and the back
 * flag so the form can be used again.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.CaptionTemplateDirection
import am.planogr.corelib.model.CaptionTemplateFilterType
import am.planogr.corelib.model.CaptionTemplateOrderBy
import am.planogr.corelib.model.SaveCaptionTemplateInput
import am.planogr.planogram.R
import am.planogr.planogram.hashtags.model.ActionMenuType
import am.planogr.planogram.hashtags.model.HashtagActionResult
import am.planogr.planogram.hashtags.model.HashtagGroup
import am.planogr.planogram.hashtags.model.HashtagSwipeMenu
import am.planogr.planogram.hashtags.repository.HashtagGroupRepositoryImpl
import am.planogr.planogram.utils.matcher.SymbolCounterImpl
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.theme.R as ThemeR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * These are the limits for the template text, the name and the description. Each handler subtracts
 * the field's length from its limit, so a 260-character entry leaves -5.
 */
const val HASHTAG_FIELD_MAX_COUNT = 255
const val NAME_FIELD_MAX_COUNT = 255
const val DESCRIPTION_FIELD_MAX_COUNT = 255

@HiltViewModel
class HashtagGroupViewModel @Inject constructor(
    private val repository: HashtagGroupRepositoryImpl,
    private val symbolCounter: SymbolCounterImpl,
    savedStateHandle: SavedStateHandle,
) : PGViewModel<HashtagState, HashtagGroupEvent, HashtagGroupEffect>(
    initialState = initialState()
) {

    /**
     * The one card currently expanded, or null when none is; onGroupCardClick uses it to collapse
     * the previous card.
     */
    private var lastExpandedItem: HashtagGroup? = null

    /**
     * Collector of the current sort's paging flow; it is cancelled before each new fetch, so only
     * the latest sort writes the paging data.
     */
    private var fetchJob: Job? = null

    /**
     * Starts empty, so the list has data to bind before the first fetch emits.
     */
    private val _hashtagPagingDataFlow = MutableStateFlow(value = PagingData.empty<HashtagGroup>())
    val hashtagGroupPagingData = _hashtagPagingDataFlow.asStateFlow()

    /**
     * Wraps the state object that lastState holds at construction. Handlers change its holders in
     * place and never assign a new state object to this flow.
     */
    private val _state = MutableStateFlow(lastState)
    val uiState: StateFlow<HashtagState>
        get() = _state
    /**
     * A true value asks the UI to leave the form. A StateFlow ignores a repeated true, so release
     * sets it back to false before a later navigation can be seen.
     */
    private var _navigateBackEvent = MutableStateFlow(false)
    val navigateBackEvent: StateFlow<Boolean> = _navigateBackEvent.asStateFlow()

    /**
     * Latest action outcome, such as the created or copied message; null clears it.
     */
    private val _actionResultState = MutableStateFlow<HashtagActionResult?>(null)
    val actionResultState = _actionResultState.asStateFlow()

    /**
     * Navigation arguments are read once. A missing type defaults to FROM_POST and a missing field
     * index to 0; the index travels with inserted captions.
     */
    private val sourceType: SourceType = savedStateHandle.get<SourceType>("type") ?: SourceType.FROM_POST
    private val fieldIndex: Int = savedStateHandle.get<Int>("field_index_for_post") ?: 0

    /**
     * Forces the first load with newest-first order, which bypasses the same-sort check in
     * fetchHashtagGroups.
     */
    init {
        fetchHashtagGroups(SortMenuItem.RECENTLY_ADDED, true, sourceType)
    }

    /**
     * Single entry point for UI events, with each branch passing the event's payload to one
     * handler. OnDiscardHashtag leaves without the unsaved-changes check that
     * OnCancelCreateHashtag makes.
     */
    override fun process(event: HashtagGroupEvent) {
        when (event) {
            is HashtagGroupEvent.Refresh -> fetchHashtagGroups(event.filterType, event.force, sourceType)
            is HashtagGroupEvent.OnSaveHashtag -> onSaveCaptionTemplateClick()
            is HashtagGroupEvent.OnDiscardHashtag -> navigateBack()
            is HashtagGroupEvent.OnCancelCreateHashtag -> onCancelClicked()
            is HashtagGroupEvent.OnNewHashtagNameChange -> onHashtagGroupNameChange(event.hashtagName)
            is HashtagGroupEvent.OnNewDescriptionChange -> onDescriptionChange(event.description)
            is HashtagGroupEvent.OnNewTemplateChange -> onHashtagContentChange(event.template)
            is HashtagGroupEvent.OnGroupViewClick -> onGroupCardClick(event.hashtagGroup)
            is HashtagGroupEvent.OnSwipeMenuClick -> onSwipeMenuClick(event.item, event.menu)
            HashtagGroupEvent.OnDismissTutorial -> onDismissTutorial()
        }
    }

    /**
     * Marks the form as changed, flags a blank or whitespace-only name as an error and counts down
     * from 255. The save flag is recomputed after the error flag because isValidateAllFields reads
     * that flag.
     */
    private fun onHashtagGroupNameChange(hashtagName: String) {
        _state.value.apply {
            name.value = hashtagName
            hasChanges.value = true
            emptyHashtagNameErrorState.value = StringUtils.isBlank(hashtagName)
            isSaveButtonEnabled.value = isValidateAllFields()
            remainingNameCount.value = NAME_FIELD_MAX_COUNT - hashtagName.length
        }
    }


    /**
     * The counter is updated before revalidating because validation reads
     * remainingDescriptionCount. A 300-character description leaves -45, turns the counter red and
     * disables saving.
     */
    private fun onDescriptionChange(descriptionText: String) {
        _state.value.apply {
            description.value = descriptionText
            hasChanges.value = true
            remainingDescriptionCount.value = DESCRIPTION_FIELD_MAX_COUNT - descriptionText.length
            isSaveButtonEnabled.value = isValidateAllFields()
            descriptionCounterColor.value = if (remainingDescriptionCount.value >= 0) {
                ThemeR.color.text_subtle
            } else {
                ThemeR.color.color_error
            }
        }
    }


    /**
     * The hashtag remainder is the repository maximum minus the hashtags the symbol counter finds:
     * a maximum of 30 with 32 hashtags gives -2. Both remainders are set before
     * isValidateAllFields runs, because it reads them.
     */
    private fun onHashtagContentChange(text: String) {

        _state.value.apply {
            template.value = text
            hasChanges.value = true
            remainingHashtagsCount.value = repository.getMaxHashtags() - symbolCounter.hashtagsCount(template.value)
            remainingMentionsCount.value = symbolCounter.mentionsCount(template.value)

            hashtagCounterColor.value = if (remainingHashtagsCount.value >= 0) {
                ThemeR.color.text_subtle
            } else {
                ThemeR.color.color_error
            }

            remainingHashtagContentCount.value = HASHTAG_FIELD_MAX_COUNT - template.value.length
            isSaveButtonEnabled.value = isValidateAllFields()

            hashtagContentCounterColor.value = if (remainingHashtagContentCount.value >= 0) {
                ThemeR.color.text_subtle
            } else {
                ThemeR.color.color_error
            }

            // An exceeded hashtag count wins over an exceeded character count; null removes the
            // message.
            hashtagContentErrorText.value = when {
                remainingHashtagsCount.value < 0 -> R.string.exceed_hashtags_limit
                remainingHashtagContentCount.value < 0 -> R.string.exceed_limit_characters
                else -> null
            }

        }
    }

    /**
     * Saving is allowed only when the name is non-blank and 1 to 255 characters long, and the
     * description, hashtag and character remainders are all zero or more. The name length is
     * checked directly because remainingNameCount is not read here.
     */
    private fun isValidateAllFields(): Boolean {
        with(_state.value) {
            return !emptyHashtagNameErrorState.value
                    && name.value.length in 1..NAME_FIELD_MAX_COUNT
                    && remainingDescriptionCount.value >= 0
                    && remainingHashtagsCount.value >= 0
                    && remainingHashtagContentCount.value >= 0
        }
    }

    /**
     * Validates again before saving, and does nothing when there is no active workspace.
     */
    private fun onSaveCaptionTemplateClick() {
        if (!isValidateAllFields()) {
            return
        }
        AccountManager.getInstance().activeWorkspace?.id?.let { workspaceId ->
            lastState.run {
                saveCaptionTemplate(
                    SaveCaptionTemplateInput(
                        workspaceId,
                        name.value,
                        description.value,
                        template.value,
                    )
                )
            }
        }
    }

    /**
     * The loading flag covers the whole call, and finally clears it on both paths. On success the
     * screen is sent back, the swipe tutorial is flagged if the repository reports it was never
     * shown, and the created message is published. Any failure emits an error dialog instead and
     * leaves the form unchanged.
     */
    private fun saveCaptionTemplate(saveCaptionTemplateInput: SaveCaptionTemplateInput) {
        viewModelScope.launch {
            try {
                lastState.loadingInProgress.value = true
                repository.saveCaptionTemplate(saveCaptionTemplateInput)
                _navigateBackEvent.emit(true)
                val hashTagSwipeTutorialShown = repository.hashHashtagSwipeTutorialShown()
                if (!hashTagSwipeTutorialShown) {
                    lastState.showDragTutorial.value = true
                }
                updateState(HashtagActionResult(R.string.hashtag_created))

            } catch (e: Throwable) {
                emitEffect(
                    HashtagGroupEffect.DisplayDialogWithRes(
                        titleRes = R.string.error,
                        messageRes = R.string.unable_to_save_caption_template,
                        okLabel = R.string.close,
                    )
                )
            } finally {
                lastState.loadingInProgress.value = false
            }
        }
    }

    /**
     * Leaves at once when nothing was edited; otherwise asks the UI to confirm discarding the
     * changes.
     */
    private fun onCancelClicked() {
        if (!lastState.hasChanges.value) {
            navigateBack()
        } else {
            emitEffect(HashtagGroupEffect.SaveChangesConfirmation)
        }
    }

    private fun navigateBack() {
        viewModelScope.launch {
            _navigateBackEvent.emit(true)

        }
    }

    // Only one group stays expanded; clicking the expanded one collapses it.
    private fun onGroupCardClick(hashtagGroup: HashtagGroup) {
        // The let block ends in an assignment and so returns Unit, never null, which means the
        // elvis branch runs only when no card is expanded. Example: with A expanded, clicking B
        // collapses A and expands B, while clicking A collapses it and clears the record.
        lastExpandedItem?.let { expanded ->
            val equalHashTagGroup = expanded == hashtagGroup
            expanded.isExpanded.value = false
            lastExpandedItem = if (equalHashTagGroup) {
                null
            } else {
                hashtagGroup.isExpanded.value = !hashtagGroup.isExpanded.value
                hashtagGroup
            }

        } ?: apply {
            hashtagGroup.isExpanded.value = !hashtagGroup.isExpanded.value
            lastExpandedItem = hashtagGroup
        }
    }

    /**
     * Skips the reload when the sort is unchanged, unless forced. Newest-first maps to descending
     * creation time and oldest-first to ascending. A missing workspace is sent as -1, and the
     * callback writes the total count into state.
     */
    private fun fetchHashtagGroups(sortMenuItem: SortMenuItem, force: Boolean, sourceType: SourceType) {
        if (!force && sortMenuItem == _state.value.filterMenuItem.value) return
        _state.value.filterMenuItem.value = sortMenuItem
        val direction = if (sortMenuItem == SortMenuItem.RECENTLY_ADDED)
            CaptionTemplateDirection.DESCENDING else CaptionTemplateDirection.ASCENDING
        fetchJob?.cancel()
        // cachedIn keeps the loaded pages in viewModelScope, so new collectors reuse them instead
        // of reloading.
        fetchJob = viewModelScope.launch {
            repository.fetchHashtagGroups(
                AccountManager.getInstance().activeWorkspace?.id ?: -1,
                CaptionTemplateFilterType.ALL,
                CaptionTemplateOrderBy.CREATED_AT,
                direction,
                sourceType,
                { totalCount -> _state.value.totalCaptionTemplates.value = totalCount.toInt() }
            )
                .cachedIn(viewModelScope)
                .collect { _hashtagPagingDataFlow.value = it }
        }
    }

    /**
     * Sets the back flag to false and restores every form field to its starting value. That means
     * empty text, full 255 remainders, the repository's hashtag maximum, neutral counter colours
     * and no error.
     */
    fun release() {
        viewModelScope.launch {
            _navigateBackEvent.emit(false)
        }
        lastState.apply {
            name.value = ""
            description.value = ""
            template.value = ""
            hasChanges.value = false
            emptyHashtagNameErrorState.value = false
            remainingMentionsCount.value = 0
            isSaveButtonEnabled.value = false
            remainingNameCount.value = NAME_FIELD_MAX_COUNT
            remainingDescriptionCount.value = DESCRIPTION_FIELD_MAX_COUNT
            remainingHashtagContentCount.value = HASHTAG_FIELD_MAX_COUNT
            remainingHashtagsCount.value = repository.getMaxHashtags()
            descriptionCounterColor.value = ThemeR.color.text_subtle
            hashtagCounterColor.value = ThemeR.color.text_subtle
            hashtagContentCounterColor.value = ThemeR.color.text_subtle
            hashtagContentErrorText.value = null
        }
    }

    private fun onSwipeMenuClick(item: HashtagGroup, menu: HashtagSwipeMenu) {
        when (menu.type) {
            ActionMenuType.EDIT -> {}
            ActionMenuType.COPY -> onCopyItemClick(item)
            ActionMenuType.DELETE -> {}
            ActionMenuType.INSERT -> onInsertItemClick(item)
        }
    }

    /**
     * Pairs a clipboard effect with the copied message for the snackbar.
     */
    private fun onCopyItemClick(item: HashtagGroup) {
        emitEffect(HashtagGroupEffect.CopyToClipboard(item.hashtag))
        updateState(HashtagActionResult(R.string.copied_clipboard))
    }

    /**
     * Sends the caption with the field index from the navigation arguments, so the receiver knows
     * which post field gets it.
     */
    private fun onInsertItemClick(item: HashtagGroup) {
        emitEffect(HashtagGroupEffect.InsertCaptionToPost(item.hashtag, fieldIndex))
    }

    /**
     * Hides the tutorial at once and stores the shown flag in the background; saveCaptionTemplate
     * checks that flag.
     */
    private fun onDismissTutorial() {
        lastState.showDragTutorial.value = false
        viewModelScope.launch { repository.setHashtagSwipeTutorialShown(true) }
    }

    /**
     * Also accepts null, which clears the current result.
     */
    fun updateState(item: HashtagActionResult?) {
        _actionResultState.value = item
    }

    companion object {
        /**
         * Each view model starts from a fresh HashtagState.
         */
        private fun initialState() = HashtagState()
    }
}
