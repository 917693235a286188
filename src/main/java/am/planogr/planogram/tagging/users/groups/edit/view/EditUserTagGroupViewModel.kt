/*
 * Backs the screen for editing a user tag group: a name plus a list of tag chips. The working copy
 * lives in the SavedStateHandle under "uid", "name" and "chips", with chips stored as a Gson JSON
 * string list. Chip events rewrite that list through persistTags. The init collector watches the
 * "chips" key and rebuilds the view state in handleTagChanges, so each write comes back as a state
 * update. Save and delete rebuild a UserTagGroup from the handle and turn the use case's Lce
 * stream into progress, sheet-lock, dialog and finish effects.
 */
package am.planogr.planogram.tagging.users.groups.edit.view

import am.planogr.corelib.extensions.replace
import am.planogr.planogram.R
import am.planogr.planogram.tagging.users.groups.edit.usecases.CanSaveTags
import am.planogr.planogram.tagging.users.groups.edit.usecases.DeleteTagGroup
import am.planogr.planogram.tagging.users.groups.edit.usecases.GetMaxNameLength
import am.planogr.planogram.tagging.users.groups.edit.usecases.GetTagLimit
import am.planogr.planogram.tagging.users.groups.edit.usecases.SaveTagGroup
import am.planogr.planogram.tagging.users.groups.models.UserTag
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import am.planogr.planogram.tagging.users.groups.models.UserTagResult

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.shared.Lce

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come from create. The initial state shows the full name
 * length and tag limit as remaining, before any group is loaded.
 */
class EditUserTagGroupViewModel private constructor(
    private val savedState: SavedStateHandle,
    private val navigator: NavigationDispatcher,
    private val getTagLimit: GetTagLimit,
    private val getMaxNameLength: GetMaxNameLength,
    private val canSaveTagGroup: CanSaveTags,
    private val saveTagGroup: SaveTagGroup,
    private val deleteTagGroup: DeleteTagGroup
) : PGViewModel<EditUserTagGroupViewState, EditUserTagGroupViewEvent, EditUserTagGroupViewEffect>(
    EditUserTagGroupViewState(
        nameCharactersRemaining = getMaxNameLength(),
        remainingCount = getTagLimit()
    )
) {

    init {
        viewModelScope.launch {

            // Every string stored under "chips" is parsed and passed to handleTagChanges. This is
            // how writes from persistTags and load reach the view state.
            val changeFlow = savedState.getLiveData<String>("chips").asFlow()
            changeFlow.flowOn(Dispatchers.Main)
                .collect { json ->
                    handleTagChanges(
                        Gson().fromJson<List<String>>(
                            json!!,
                            object : TypeToken<List<String>>() {}.type
                        ).orEmpty()
                    )
                }
        }
    }

    /**
     * Drops repeated texts, keeping each first occurrence, and shows a toast if any were dropped.
     * For example, ["a","b","a"] is stored as ["a","b"]. Writing the JSON makes the init collector
     * recompute the state.
     */
    private fun persistTags(list: List<String>) {
        val distinct = list.distinct()
        if (list.size != distinct.size) {
            emitEffect(EditUserTagGroupViewEffect.Toast(R.string.duplicate_tag_not_allowed))
        }

        savedState.set("chips", Gson().toJson(distinct))
    }

    /**
     * Routes each UI event to its handler. The three chip branches all read the current stored
     * list, treating a missing key as empty, and write back through persistTags.
     */
    override fun process(event: EditUserTagGroupViewEvent) {
        when (event) {
            is EditUserTagGroupViewEvent.LoadGroup -> load(event.tagGroup)
            EditUserTagGroupViewEvent.OnDeleteRequested -> delete()
            is EditUserTagGroupViewEvent.OnNameChanged -> updateName(event.name)
            EditUserTagGroupViewEvent.OnSaveRequested -> save()
            is EditUserTagGroupViewEvent.OnChipEdited -> {
                LogInstrumentation.d("chips", "edit:: ${event.existing.chipText}, now: ${event.updated.chipText}")
                // When the text did not change, the state is also recomputed directly from the
                // edited list, not only through the collector.
                val fastForward =
                    event.existing.chipText == event.updated.chipText
                val existing = savedState.get<String>("chips")?.let {
                    Gson().fromJson<List<String>>(
                        it,
                        object : TypeToken<List<String>>() {}.type
                    )
                } ?: emptyList()
                // If the old text is not in the stored list, the edit is ignored.
                val removed = existing.firstOrNull { it == event.existing.chipText } ?: return
                // Entries equal to the old text are replaced with the new text. If the new text
                // already exists, persistTags then drops the repeat and shows the duplicate toast.
                val edited = existing.replace(event.updated.chipText) { it == removed }
                persistTags(edited)
                if (fastForward) handleTagChanges(edited)
            }
            is EditUserTagGroupViewEvent.OnChipInserted -> {
                // Inserted texts are appended after the existing ones. Any that were already
                // present are removed again by persistTags.
                val inserted = event.chip.toList().map { it.chipText }
                LogInstrumentation.d("chips", "inserted:: ${inserted.joinToString(", ") { it }}")
                val existing = savedState.get<String>("chips")?.let {
                    Gson().fromJson<List<String>>(
                        it,
                        object : TypeToken<List<String>>() {}.type
                    )
                } ?: emptyList()
                val list = existing.toMutableList()
                list.addAll(inserted)
                persistTags(list.toList())
            }
            is EditUserTagGroupViewEvent.OnChipRemoved -> {
                val removed = event.chip.toList().map { it.chipText }
                LogInstrumentation.d("chips", "removed:: ${removed.joinToString(", ") { it }}")
                val existing = savedState.get<String>("chips")?.let {
                    Gson().fromJson<List<String>>(
                        it,
                        object : TypeToken<List<String>>() {}.type
                    )
                } ?: emptyList()
                val list = existing.toMutableList()
                // removeAll drops every occurrence of each removed text, not just the first.
                list.removeAll(removed)
                persistTags(list.toList())
            }
        }
    }

    /**
     * A negative remaining count means the list is over the limit. For example, a limit of 10 with
     * 12 tags gives -2 and the error colour. Saving is enabled only with at least one tag, a
     * non-empty name and a name within the maximum length. The name is read from the handle, not
     * from the current state.
     */
    private fun handleTagChanges(tags: List<String>) {
        val tagCount = getTagLimit() - tags.size
        val remainingColor = if (tagCount >= 0) {
            android.R.attr.colorPrimary
        } else {
            android.R.attr.colorError
        }

        val uiName = savedState.get<String>("name") ?: ""
        val nameCount = getMaxNameLength() - uiName.length
        val canSave = tags.isNotEmpty() && uiName.isNotEmpty() && nameCount >= 0
        setState {
            copy(
                name = uiName,
                tags = tags,
                maxTags = getTagLimit(),
                remainingCount = tagCount,
                nameCharactersRemaining = getMaxNameLength() - uiName.length,
                helperTextColor = remainingColor,
                saveEnabled = canSave
            )
        }
    }

    /**
     * A null group is replaced with a default UserTagGroup. Its uid, name and chips are copied
     * into the handle before any state is set.
     */
    private fun load(tagGroup: UserTagGroup?) {
        val tagGroup = tagGroup ?: UserTagGroup()
        savedState["uid"] = tagGroup.uid
        savedState["name"] = tagGroup.name

        val chips = tagGroup.tags.map { it.userName }
        savedState["chips"] = Gson().toJson(chips)
        // Delete is offered only when the loaded group has tags. The call to handleTagChanges at
        // the end overwrites the name, counts and saveEnabled from the handle in either case.
        if (chips.isNotEmpty()) {
            setState {
                copy(
                    name = tagGroup.name,
                    nameCharactersRemaining = getMaxNameLength() - name.length,
                    showDelete = true
                )
            }
        } else {
            setState {
                copy(showDelete = false)
            }
        }
        handleTagChanges(chips)
    }

    /**
     * Stores the name and updates its counter. saveEnabled also checks the tags already in the
     * state. The tag counter and its colour are left unchanged.
     */
    private fun updateName(name: String) {
        val nameCount = getMaxNameLength() - name.length
        val canSave = name.isNotEmpty() && nameCount >= 0
        savedState["name"] = name

        setState {
            copy(
                name = name,
                nameCharactersRemaining = nameCount,
                saveEnabled = tags.isNotEmpty() && canSave
            )
        }
    }

    /**
     * Nothing is deleted until the user confirms. All the deletion work runs inside the dialog's
     * confirm callback.
     */
    private fun delete() {
        emitEffect(
            EditUserTagGroupViewEffect.ShowConfirmationDialog(
                R.string.delete_tag_group,
                confirmResId = R.string.delete
            ) {
                val uid = savedState.get<String>("uid")
                val name = savedState.get<String>("name")
                val chips = savedState.get<String>("chips")?.let {
                    Gson().fromJson<List<String>>(
                        it,
                        object : TypeToken<List<String>>() {}.type
                    )
                }
                // The group is rebuilt from the handle. A missing name becomes an empty string and
                // missing chips become no tags. The uid is set only when one is stored.
                val savedGroup =
                    UserTagGroup(name = name ?: "", tags = chips.orEmpty().map { UserTag(it) })
                uid?.let { savedGroup.uid = it }

                viewModelScope.launch {
                    // Each Lce emission is handled on the main dispatcher. InProgress shows
                    // progress and locks the sheet. Failure and Success both hide progress and
                    // unlock the sheet. Failure then shows an error dialog, and Success finishes
                    // with a Deleted result for the group.
                    deleteTagGroup(savedGroup).collect { lce ->
                        viewModelScope.launch(Dispatchers.Main) {
                            when (lce) {
                                is Lce.Failure -> {
                                    emitEffect(EditUserTagGroupViewEffect.HideProgress)
                                    emitEffect(EditUserTagGroupViewEffect.UnlockSheet)
                                    emitEffect(
                                        EditUserTagGroupViewEffect.ShowDialog(messageResId = R.string.unable_to_delete_tag_group)
                                    )
                                }
                                Lce.InProgress -> {
                                    emitEffect(EditUserTagGroupViewEffect.ShowProgress)
                                    emitEffect(EditUserTagGroupViewEffect.LockSheet)
                                }
                                is Lce.Success -> {
                                    emitEffect(EditUserTagGroupViewEffect.HideProgress)
                                    emitEffect(EditUserTagGroupViewEffect.UnlockSheet)
                                    emitEffect(EditUserTagGroupViewEffect.FinishWith(UserTagResult.Deleted(savedGroup)))
                                }
                            }
                        }
                    }
                }
            }
        )


    }

    /**
     * The tag count is checked with canSaveTagGroup before anything is written. A missing chips
     * key counts as zero tags.
     */
    private fun save() {
        val chips = savedState.get<String>("chips")?.let {
            Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        }
        val canSave = canSaveTagGroup(chips?.size ?: 0)
        // When the check fails, its title and message are shown in a dialog, with a missing
        // message shown as an empty string. The save stops there.
        if (!canSave.allowed) {
            emitEffect(
                EditUserTagGroupViewEffect.ShowDialogFormatted(
                    canSave.errorTitle,
                    canSave.errorMessage.orEmpty()
                )
            )
            return
        }
        val uid = savedState.get<String>("uid")
        val name = savedState.get<String>("name")

        val savedGroup =
            UserTagGroup(name = name ?: "", tags = chips.orEmpty().map { UserTag(it) })
        uid?.let { savedGroup.uid = it }

        // Follows the same Lce-to-effect pattern as delete. Progress and sheet lock are set on
        // InProgress and cleared on both outcomes.
        viewModelScope.launch {
            saveTagGroup(savedGroup).collect { lce ->
                viewModelScope.launch(Dispatchers.Main) {
                    when (lce) {
                        is Lce.Failure -> {
                            emitEffect(EditUserTagGroupViewEffect.HideProgress)
                            emitEffect(EditUserTagGroupViewEffect.UnlockSheet)
                            emitEffect(
                                EditUserTagGroupViewEffect.ShowDialog(messageResId = R.string.unable_to_save_caption_template)
                            )
                        }
                        Lce.InProgress -> {
                            emitEffect(EditUserTagGroupViewEffect.ShowProgress)
                            emitEffect(EditUserTagGroupViewEffect.LockSheet)
                        }
                        is Lce.Success -> {
                            emitEffect(EditUserTagGroupViewEffect.HideProgress)
                            emitEffect(EditUserTagGroupViewEffect.UnlockSheet)
                            // When the success carries data, its id replaces the group's uid. The
                            // caller therefore receives the id returned by the save.
                            if (lce.data != null) {
                                savedGroup.uid = lce.data?.id
                            }
                            emitEffect(EditUserTagGroupViewEffect.FinishWith(UserTagResult.Saved(savedGroup)))
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Sole way to build the view model, passing the handle, navigator and use cases straight
         * to the private constructor.
         */
        internal fun create(
            stateHandle: SavedStateHandle,
            navigator: NavigationDispatcher,
            getTagLimit: GetTagLimit,
            getMaxNameLength: GetMaxNameLength,
            canSaveTagGroup: CanSaveTags,
            saveTagGroup: SaveTagGroup,
            deleteTagGroup: DeleteTagGroup
        ): EditUserTagGroupViewModel =
            EditUserTagGroupViewModel(
                stateHandle,
                navigator,
                getTagLimit,
                getMaxNameLength,
                canSaveTagGroup,
                saveTagGroup,
                deleteTagGroup
            )
    }
}
