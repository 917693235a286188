/*
 * Drives a screen where people are tagged on a schedule's photo and saved groups of tags are
 * applied to it. Each event goes through process, which reads the schedule from ScheduleStore,
 * calls the tag use cases, updates state with setState and emits one-off effects. The list of tag
 * groups is kept in the SavedStateHandle as a JSON string under GROUPS_KEY. The init collector
 * re-parses that string on every change and pushes a sorted list into state, so handlers that
 * change groups only rewrite the JSON. Other saved keys hold the applied-group count, whether the
 * feature tooltip is up, and whether the last group update added a new group.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.corelib.extensions.replace
import am.planogr.planogram.R
import am.planogr.planogram.tagging.users.groups.list.usecases.AddOrUpdateTag
import am.planogr.planogram.tagging.users.groups.list.usecases.ApplyTagGroup
import am.planogr.planogram.tagging.users.groups.list.usecases.CanAddTags
import am.planogr.planogram.tagging.users.groups.list.usecases.GetAppliedTags
import am.planogr.planogram.tagging.users.groups.list.usecases.GetTagGroups
import am.planogr.planogram.tagging.users.groups.list.usecases.HasSeenFeature
import am.planogr.planogram.tagging.users.groups.list.usecases.HasSeenHowToApply
import am.planogr.planogram.tagging.users.groups.list.usecases.MarkFeatureSeen
import am.planogr.planogram.tagging.users.groups.list.usecases.MarkHowToApplySeen
import am.planogr.planogram.tagging.users.groups.list.usecases.MoveTag
import am.planogr.planogram.tagging.users.groups.list.usecases.RemoveTag
import am.planogr.planogram.tagging.users.groups.list.usecases.RemoveTagGroup
import am.planogr.planogram.tagging.users.groups.list.usecases.SetExistingTags
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import am.planogr.planogram.utils.extensions.userTags

import android.graphics.PointF

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.extensions.canNavigateTo
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.extensions.mapToObject
import com.talsalio.shared.Lce

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances are built only through create in the companion object.
 */
internal class UserTagGroupsViewModel private constructor(
    private val stateHandle: SavedStateHandle,
    private val navigator: NavigationDispatcher,
    private val seenFeature: HasSeenFeature,
    private val markFeatureSeen: MarkFeatureSeen,
    private val seenHowToApplyGroup: HasSeenHowToApply,
    private val markHowToApplySeen: MarkHowToApplySeen,
    private val getTagGroups: GetTagGroups,
    private val setExistingTags: SetExistingTags,
    private val moveTag: MoveTag,
    private val removeTag: RemoveTag,
    private val addOrUpdateTag: AddOrUpdateTag,
    private val applyTagGroup: ApplyTagGroup,
    private val removeTagGroup: RemoveTagGroup,
    private val getAppliedTags: GetAppliedTags,
    private val canAddTags: CanAddTags
) : PGViewModel<UserTagGroupsViewState, UserTagGroupsViewEvent, UserTagGroupsViewEffect>(
    initialState = UserTagGroupsViewState()
) {
    init {
        // Saved-state groups are watched for the whole life of the view model, so every write to
        // GROUPS_KEY, here or after process death, refreshes the displayed list.
        viewModelScope.launch {
            stateHandle.getLiveData<String>(GROUPS_KEY)
                .asFlow()
                .flowOn(Dispatchers.Main)
                .collect { groups ->
                    val gson = Gson()
                    // The JSON is read as a list of raw maps, and each map is converted to a
                    // UserTagGroup with mapToObject; entries that come back null are dropped.
                    val parsed = Gson().fromJson<ArrayList<Map<String, Any>>>(
                        groups!!, object : TypeToken<ArrayList<Map<String, Any>>>() {}.type
                    )?.mapNotNull { mapToObject(it, UserTagGroup::class.java, gson) }
                    // Effects are on here, so each change of the saved JSON also shows the
                    // get-started snack when the list is empty or dismisses it otherwise.
                    updateDisplayedGroups(parsed ?: emptyList())
                }
        }
    }

    override fun process(event: UserTagGroupsViewEvent) {
        // The schedule is read once per event; Load and OnDoneClicked act only when it is present.
        val schedule = ScheduleStore.getSchedule()
        when (event) {
            UserTagGroupsViewEvent.Load -> {
                if (schedule == null) {
                    // With no schedule there is nothing to tag, so an error dialog is shown and
                    // its callback exits the screen.
                    emitEffect(
                        UserTagGroupsViewEffect.ShowDialog(
                            R.string.error,
                            R.string.unable_to_load_schedule_asset_message
                        ) {
                            emitEffect(UserTagGroupsViewEffect.Exit)
                        }
                    )
                } else {
                    emitEffect(UserTagGroupsViewEffect.LoadImage(schedule.displayAsset))

                    // The schedule's user tags are handed to setExistingTags and also put straight
                    // into state; showTapPhoto is true only when there are none.
                    setExistingTags(schedule.userTags())
                    setState { copy(currentTags = schedule.userTags(), showTapPhoto = schedule.userTags().isEmpty()) }

                    viewModelScope.launch {
                        // Each Lce emission from getTagGroups toggles progress, and Failure offers
                        // a retry snack.
                        getTagGroups().collect {
                            when (it) {
                                is Lce.Failure -> {
                                    emitEffect(UserTagGroupsViewEffect.HideProgress)
                                    emitFailedToLoadSnack()
                                }

                                Lce.InProgress -> emitEffect(UserTagGroupsViewEffect.ShowProgress)

                                is Lce.Success -> {
                                    val groups = it.data.toGroups()
                                    // Saving the JSON also feeds the init collector; the direct
                                    // call below sets state without effects, because the snack
                                    // choice is made here from the feature explainer.
                                    stateHandle[GROUPS_KEY] = Gson().toJson(groups)
                                    emitEffect(UserTagGroupsViewEffect.HideProgress)
                                    updateDisplayedGroups(groups, false)

                                    val empty = groups.isEmpty()
                                    val featureExplainer = seenFeature()

                                    // Once the feature explainer has been seen, the snack follows
                                    // the group count. Before that, the FTUE flag is set, which
                                    // keeps emitGetStartedSnack quiet while the tooltip is
                                    // showing.
                                    if (featureExplainer.seen) {
                                        if (empty) {
                                            emitGetStartedSnack()
                                        } else {
                                            emitEffect(UserTagGroupsViewEffect.DismissSnack)
                                        }
                                    } else {
                                        stateHandle[GROUPS_FTUE_KEY] = true
                                        emitEffect(UserTagGroupsViewEffect.ShowTooltip(featureExplainer.message))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            UserTagGroupsViewEvent.OnFeatureSeen -> {
                // Clearing the FTUE flag lets the get-started snack show again, and it is emitted
                // at once if the saved group list parses to empty.
                markFeatureSeen()
                stateHandle[GROUPS_FTUE_KEY] = false

                val empty = (stateHandle.get<String>(GROUPS_KEY)?.let { json ->
                    val gson = Gson()
                    Gson().fromJson<ArrayList<Map<String, Any>>>(
                        json, object : TypeToken<ArrayList<Map<String, Any>>>() {}.type
                    )?.mapNotNull { mapToObject(it, UserTagGroup::class.java, gson) }
                } ?: emptyList()).isEmpty()
                if (empty) {
                    emitGetStartedSnack()
                }
            }
            UserTagGroupsViewEvent.OnBackPressed -> emitEffect(UserTagGroupsViewEffect.Exit)
            is UserTagGroupsViewEvent.OnUserAddedFromSearch -> {
                // A non-null limitMet is shown in the limit dialog; otherwise state is refreshed
                // from getAppliedTags.
                val error = addOrUpdateTag(event.user, PointF(event.x, event.y)).limitMet
                if (error != null) {
                    emitTagLimitMet(error)
                } else {
                    val tags = getAppliedTags()
                    setState { copy(currentTags = tags, showTapPhoto = tags.isEmpty()) }
                }
            }
            UserTagGroupsViewEvent.OnDoneClicked -> {
                // If the schedule is missing, nothing is saved and no effect is emitted.
                val tags = getAppliedTags()
                if (schedule == null) return
                // Every tag of type "username" on the schedule is replaced with the applied tags,
                // and tags of other types are kept. The schedule object from ScheduleStore is
                // changed in place.
                schedule.scheduleTags.removeIf { it.type == "username" }
                tags.forEach { schedule.scheduleTags.add(it) }

                // The save effect is told whether any tag group is counted as applied, for example
                // a count of 2 gives true and 0 gives false.
                val applied = (stateHandle.get<Int>(GROUPS_APPLIED_KEY) ?: 0) > 0
                emitEffect(UserTagGroupsViewEffect.SaveTags(schedule, applied))
            }
            is UserTagGroupsViewEvent.OnPhotoTapped -> {
                // With no argument, canAddTags checks whether one more tag fits; a non-null
                // errorMessage blocks navigation to user search.
                val error = canAddTags().errorMessage
                if (error != null) {
                    emitTagLimitMet(error)
                } else {
                    emitEffect(UserTagGroupsViewEffect.NavigateToUserSearch(event.x, event.y))
                }
            }
            is UserTagGroupsViewEvent.OnTagGroupAdd -> {
                // The applied-group counter goes up on each add event, before either limit check
                // runs.
                stateHandle[GROUPS_APPLIED_KEY] = (stateHandle.get<Int>(GROUPS_APPLIED_KEY) ?: 0) + 1

                // There are two limit checks: the group's tag count is checked up front, and
                // applyTagGroup may still report limitMet. State and the undo snack update only
                // when it reports a change.
                val error = canAddTags(event.group.tags.size).errorMessage
                if (error != null) {
                    emitTagLimitMet(error)
                } else {
                    val result = applyTagGroup(event.group)
                    if (result.limitMet != null) {
                        emitTagLimitMet(result.limitMet)
                    } else if (result.modified) {
                        val tags = getAppliedTags()
                        setState { copy(currentTags = tags, showTapPhoto = tags.isEmpty()) }
                        emitUndoTagGroupSnack(event.group)
                    }
                }
            }
            is UserTagGroupsViewEvent.OnTagGroupRemoved -> {
                // The counter drops by one but never below zero, so 2 becomes 1 and 0 stays 0.
                stateHandle[GROUPS_APPLIED_KEY] = ((stateHandle.get<Int>(GROUPS_APPLIED_KEY) ?: 0) - 1).coerceAtLeast(0)
                removeTagGroup(event.group)
                val tags = getAppliedTags()
                setState { copy(currentTags = tags, showTapPhoto = tags.isEmpty()) }
            }
            UserTagGroupsViewEvent.OnCreateTagGroupClicked -> {
                // Navigation runs only when canNavigateTo allows the edit action from the current
                // destination.
                navigator.emit { controller, _ ->
                    if (controller.canNavigateTo(R.id.action_goto_edit_tag_group)) {
                        controller.navigate(R.id.action_goto_edit_tag_group, null)
                    }
                }
            }
            is UserTagGroupsViewEvent.OnEditTagGroup -> {
                navigator.emit { controller, _ ->
                    if (controller.canNavigateTo(R.id.action_goto_edit_tag_group)) {
                        // The group is passed to the edit screen as JSON under "groupJson".
                        val forEdit = bundleOf(
                            "groupJson" to Gson().toJson(event.group)
                        )
                        controller.navigate(R.id.action_goto_edit_tag_group, forEdit)
                    }
                }
            }
            is UserTagGroupsViewEvent.OnGroupDeleted -> {
                // The group is removed by uid from the parsed saved list, and writing the JSON
                // back lets the init collector refresh the displayed groups.
                val groups = (stateHandle.get<String>(GROUPS_KEY)?.let { json ->
                    val gson = Gson()
                    Gson().fromJson<ArrayList<Map<String, Any>>>(
                        json, object : TypeToken<ArrayList<Map<String, Any>>>() {}.type
                    )?.mapNotNull { mapToObject(it, UserTagGroup::class.java, gson) }
                } ?: emptyList()).toMutableList()
                groups.removeIf { it.uid == event.group.uid }
                stateHandle[GROUPS_KEY] = Gson().toJson(groups.toList())
            }
            is UserTagGroupsViewEvent.OnGroupUpdated -> {
                val groups = stateHandle.get<String>(GROUPS_KEY)?.let { json ->
                    val gson = Gson()
                    Gson().fromJson<ArrayList<Map<String, Any>>>(
                        json, object : TypeToken<ArrayList<Map<String, Any>>>() {}.type
                    )?.mapNotNull { mapToObject(it, UserTagGroup::class.java, gson) }
                } ?: emptyList()
                // A group whose uid already exists is replaced in place; otherwise it is appended.
                // For example, saved [A, B] updated with B gives [A, B'] and the flag false, while
                // a new C gives [A, B, C] and the flag true.
                val exists = groups.firstOrNull { it.uid == event.group.uid } != null
                val newGroups = if (exists) {
                    groups.replace(event.group) { it.uid == event.group.uid }
                } else {
                    groups.toMutableList().apply { add(event.group) }.toList()
                }
                // Remembers that a new group was added, for the how-to-apply tooltip
                stateHandle[GROUPS_NEW_KEY] = !exists
                stateHandle[GROUPS_KEY] = Gson().toJson(newGroups)
            }

            is UserTagGroupsViewEvent.OnListRendered -> {
                val groups = stateHandle.get<String>(GROUPS_KEY)?.let { json ->
                    val gson = Gson()
                    Gson().fromJson<ArrayList<Map<String, Any>>>(
                        json, object : TypeToken<ArrayList<Map<String, Any>>>() {}.type
                    )?.mapNotNull { mapToObject(it, UserTagGroup::class.java, gson) }
                } ?: emptyList()
                // The apply tooltip is shown only after an update added a group and the list now
                // holds exactly one, that is, the first group created, and only if the explainer
                // is not yet marked seen.
                val added = stateHandle.get<Boolean>(GROUPS_NEW_KEY) == true
                val size = groups.size
                if (added && size == 1) {
                    val explainer = seenHowToApplyGroup()
                    if (!explainer.seen) {
                        emitEffect(UserTagGroupsViewEffect.ShowApplyTooltip(explainer.message, event.anchor))
                    }
                }
            }
            UserTagGroupsViewEvent.OnHowToApplySeen -> markHowToApplySeen()
            is UserTagGroupsViewEvent.OnTagMoved -> moveTag(event.tag)
            is UserTagGroupsViewEvent.OnTagRemoved -> {
                removeTag(event.tag)
                val tags = getAppliedTags()
                // Only showTapPhoto is recomputed from the applied tags here; currentTags in state
                // is left as it was.
                setState { copy(showTapPhoto = tags.isEmpty()) }
            }
        }
    }

    /**
     * Undo is sent back through process as OnTagGroupRemoved, which lowers the applied counter and
     * removes that group's tags.
     */
    private fun emitUndoTagGroupSnack(group: UserTagGroup) {
        emitEffect(
            UserTagGroupsViewEffect.ShowSnack(
                R.string.tag_group_applied,
                0,
                action = R.string.undo,
                onClick = { process(UserTagGroupsViewEvent.OnTagGroupRemoved(group)) })
        )
    }

    /**
     * Retry sends Load again, which reads the schedule afresh and collects the groups again.
     */
    private fun emitFailedToLoadSnack() {
        emitEffect(
            UserTagGroupsViewEffect.ShowSnack(
                R.string.tag_group_failed_to_load,
                action = R.string.retry,
                onClick = { process(UserTagGroupsViewEvent.Load) })
        )
    }

    private fun emitGetStartedSnack() {
        // While the FTUE flag is true, the feature tooltip has priority and the snack is
        // suppressed.
        val ftue = stateHandle.get<Boolean>(GROUPS_FTUE_KEY) == true
        if (!ftue) {
            emitEffect(UserTagGroupsViewEffect.ShowSnack(R.string.create_tag_group_get_started))
        }
    }

    /**
     * The message from the use case is formatted into the tag_limit_reached string.
     */
    private fun emitTagLimitMet(message: String) {
        emitEffect(UserTagGroupsViewEffect.ShowDialogFormatted(R.string.tag_limit_reached, message))
    }

    private fun updateDisplayedGroups(groups: List<UserTagGroup>, emitEffects: Boolean = true) {
        // Sorting is case-insensitive in the default locale, so "beta" and "Alpha" come out as
        // "Alpha", "beta".
        val sorted = groups.sortedBy { it.name.lowercase(Locale.getDefault()) }
        setState { copy(groups = sorted) }

        if (emitEffects) {
            if (sorted.isEmpty()) {
                emitGetStartedSnack()
            } else {
                emitEffect(UserTagGroupsViewEffect.DismissSnack)
            }
        }
    }

    companion object {
        /**
         * Saved-state keys: groups holds the JSON string, tag_group_count an Int, and ftue and
         * afterAdd Booleans.
         */
        private const val GROUPS_KEY = "groups"
        private const val GROUPS_APPLIED_KEY = "tag_group_count"
        private const val GROUPS_FTUE_KEY = "ftue"
        private const val GROUPS_NEW_KEY = "afterAdd"

        /**
         * This factory only passes its arguments, in the same order, to the private constructor.
         */
        internal fun create(
            stateHandle: SavedStateHandle,
            navigator: NavigationDispatcher,
            seenFeature: HasSeenFeature,
            markFeatureSeen: MarkFeatureSeen,
            seenHowToApplyGroup: HasSeenHowToApply,
            markHowToApplySeen: MarkHowToApplySeen,
            getTagGroups: GetTagGroups,
            setExistingTags: SetExistingTags,
            moveTag: MoveTag,
            removeTag: RemoveTag,
            addOrUpdateTag: AddOrUpdateTag,
            applyTagGroup: ApplyTagGroup,
            removeTagGroup: RemoveTagGroup,
            getAppliedTags: GetAppliedTags,
            canAddTags: CanAddTags
        ): UserTagGroupsViewModel =
            UserTagGroupsViewModel(
                stateHandle, navigator, seenFeature, markFeatureSeen, seenHowToApplyGroup, markHowToApplySeen,
                getTagGroups, setExistingTags, moveTag, removeTag, addOrUpdateTag, applyTagGroup, removeTagGroup,
                getAppliedTags, canAddTags
            )
    }
}
