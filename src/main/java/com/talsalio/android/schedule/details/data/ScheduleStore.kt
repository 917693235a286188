/*
 * Holds one process-wide schedule under edit, with its edit reason and photo-editor flag. load and
 * edit wrap a schedule in a ScheduleChange and pass it to setChange, which builds a
 * ScheduleStateManager from the first non-null schedule and forwards later changes to it. Readers
 * go through getChange, and scheduleChanges turns the manager's listener callbacks into LiveData.
 * clear drops all state, so the next load builds a new manager.
 */
package com.talsalio.android.schedule.details.data

import am.planogr.corelib.model.Schedule
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.models.ScheduleChange
import com.talsalio.android.schedule.details.models.ScheduleEdit
import com.talsalio.android.schedule.details.models.ScheduleEditTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

object ScheduleStore : CoroutineScope by CoroutineScope(Dispatchers.IO) {
    internal var stateManager: ScheduleStateManager? = null
    private var isPhotoEditorEnabled: Boolean? = false

    //If the reason for editing is null, then we assume it's a full edit.
    private var editReason: EditReason? = EditReason.FullScheduleEdit

    /**
     * A change with a schedule creates the manager only if none exists, using editReason or
     * FullScheduleEdit. Otherwise the change, even a null one, goes to the existing manager's
     * edit, and it is dropped when there is no manager.
     */
    private fun setChange(value: ScheduleChange?) {
        if (value?.schedule != null) {
            stateManager?.let {
                stateManager?.edit(value)
            } ?: run {
                stateManager = ScheduleStateManager(value.schedule, editReason ?: EditReason.FullScheduleEdit)
            }
        } else {
            stateManager?.edit(value)
        }
    }

    @JvmStatic
    internal fun getChange() = stateManager?.schedule?.let {
        ScheduleChange(
            schedule = it,
            edit = stateManager?.lastEdit
        )
    }

    @JvmStatic
    fun isPhotoEditorEnabled(): Boolean? = isPhotoEditorEnabled

    @JvmStatic
    fun getEditReason(): EditReason? = editReason

    /**
     * Setup and initialize the schedule store if not already done.
     * @param schedule Schedule to edit
     * @param editReason Reason for editing (e.g. full schedule edit)
     * @param isPhotoEditorEnabled Whether the photo editor should be opened or not.
     * */
    @JvmStatic
    fun load(schedule: Schedule?, editReason: EditReason?, isPhotoEditorEnabled: Boolean?) {
        if (schedule == null) {
            setChange(null)
        } else {
            ScheduleStore.editReason = editReason
            ScheduleStore.isPhotoEditorEnabled = isPhotoEditorEnabled
            setChange(ScheduleChange(schedule))
        }
    }

    @JvmStatic
    fun edit(schedule: Schedule?, type: ScheduleEdit) {
        schedule?.let {
            setChange(ScheduleChange(it, type))
        }
    }

    fun trigger(trigger: ScheduleEditTrigger) {
        stateManager?.triggerChange(trigger)
    }

    // region Fetchers
    @JvmStatic
    fun getSchedule() = getChange()?.schedule

    /**
     * Emits the current change first, then one per listener callback, paired with the manager's
     * latest edit.
     */
    fun scheduleChanges(): LiveData<ScheduleChange?> =
        liveData {
            emit(getChange())
            collectScheduleChanges().collect {
                emit(
                    ScheduleChange(
                        schedule = it!!,
                        edit = stateManager?.lastEdit
                    )
                )
            }
        }

    /**
     * Each collector registers its own listener on whichever manager exists when collection
     * starts. With no manager, nothing is registered.
     */
    internal suspend fun collectScheduleChanges(): Flow<Schedule?> {
        return callbackFlow {
            val listener = ScheduleStateManager.OnScheduleChangedListener {
                launch { send(it) }
            }
            stateManager?.registerListenerQuietly(listener)
            awaitClose {
                stateManager?.unregisterListener(listener)
                cancel()
            }
        }.flowOn(Dispatchers.Main)
    }
    //endregion

    /**
     * Call this method when you no longer need the schedule data.
     * */
    fun clear() {
        // Runs before stateManager is cleared, so the existing manager gets a null edit first.
        setChange(null)
        editReason = null
        isPhotoEditorEnabled = null
        stateManager = null
    }
}
