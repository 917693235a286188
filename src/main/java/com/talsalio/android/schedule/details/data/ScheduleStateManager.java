/*
 * Keeps the schedule being edited, the schedule it started from, a copy of the state before the
 * latest change and the kind of that change, and tells registered listeners after each non-null
 * change. Changes enter through edit. triggerChange builds a copy with the caption's hashtags
 * removed or restored and sends it through edit as well, so taking the snapshot and notifying
 * listeners happen in one place. didMakeChanges compares the working schedule against the starting
 * one.
 */
package com.talsalio.android.schedule.details.data;

import am.planogr.corelib.model.Schedule;

import com.talsalio.android.schedule.details.extensions.ScheduleExtensions;
import com.talsalio.android.schedule.details.models.EditReason;
import com.talsalio.android.schedule.details.models.HashtagAdd;
import com.talsalio.android.schedule.details.models.HashtagRemoval;
import com.talsalio.android.schedule.details.models.ReAddHashtags;
import com.talsalio.android.schedule.details.models.RemoveHashtags;
import com.talsalio.android.schedule.details.models.ScheduleChange;
import com.talsalio.android.schedule.details.models.ScheduleEdit;
import com.talsalio.android.schedule.details.models.ScheduleEditTrigger;

import java.util.ArrayList;
import java.util.List;

public class ScheduleStateManager {

    private Schedule schedule;
    /**
     * State before the latest edit; ReAddHashtags takes its caption from here.
     */
    private Schedule lastSchedule;
    /**
     * The constructor's argument, kept as given and only compared against.
     */
    private Schedule originalSchedule;
    private ScheduleEdit lastEdit;
    /**
     * Passed to each ScheduleExtensions call to pick which caption is read or written.
     */
    private EditReason editReason;

    private List<OnScheduleChangedListener> listeners = new ArrayList<>();

    public ScheduleStateManager(Schedule schedule, EditReason editReason) {
        this.originalSchedule = schedule;
        this.lastSchedule = schedule;
        // The working schedule is a copy, so edits made to it in place leave originalSchedule
        // unchanged. lastSchedule starts at the original, so a ReAddHashtags before any edit
        // restores the starting caption.
        this.schedule = new Schedule(schedule);
        this.editReason = editReason;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public ScheduleEdit getLastEdit() {
        return lastEdit;
    }

    public void edit(ScheduleChange edit) {
        // A null change clears state without notifying listeners; triggerChange then does nothing
        // until a non-null change arrives.
        if (edit == null) {
            schedule = null;
            lastEdit = null;
            return;
        }
        // Take the snapshot before replacing the schedule, so ReAddHashtags can read the caption
        // as it stood before this edit. After a null change there is none to copy.
        lastSchedule = schedule == null ? null : new Schedule(schedule);
        schedule = edit.getSchedule();
        lastEdit = edit.getEdit();
        notifyListeners();
    }

    public boolean didMakeChanges() {
        // Compares with Schedule.equals against the starting schedule, so edits that bring it back
        // to an equal state count as no change.
        return !originalSchedule.equals(schedule);
    }

    public void triggerChange(ScheduleEditTrigger trigger) {
        // After a null change there is no schedule to change.
        if (schedule == null) return;
        if (trigger instanceof RemoveHashtags) {
            // Works on a copy so the schedule object listeners already received is not altered.
            Schedule nextSchedule = new Schedule(schedule);
            ScheduleExtensions.removeHashtagsFromCaption(nextSchedule, editReason);
            edit(new ScheduleChange(nextSchedule, HashtagRemoval.INSTANCE));
        }
        else if (trigger instanceof ReAddHashtags) {
            // Example: with caption A, a RemoveHashtags stores A in lastSchedule, and a following
            // ReAddHashtags writes A back. Triggers of any other type are ignored.
            String latestCaption = ScheduleExtensions.getCaptionBeingEdited(lastSchedule, editReason);
            Schedule nextSchedule = new Schedule(schedule);
            ScheduleExtensions.setCaptionForEdit(nextSchedule, editReason, latestCaption);
            edit(new ScheduleChange(nextSchedule, HashtagAdd.INSTANCE));
        }
    }

    public void registerListener(OnScheduleChangedListener listener) {
        if (listener == null) return;
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        // Sends the current schedule straight away, which is null after a null change.
        listener.onScheduleChanged(schedule);
    }

    /**
     * Like registerListener but with no initial callback, so the listener hears only later edits.
     */
    public void registerListenerQuietly(OnScheduleChangedListener listener) {
        if (listener == null) return;
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    public void unregisterListener(OnScheduleChangedListener listener) {
        if (listener == null) return;
        listeners.remove(listener);
    }

    private void notifyListeners() {
       for (OnScheduleChangedListener listener : listeners) {
           listener.onScheduleChanged(schedule);
       }
    }

    public interface OnScheduleChangedListener {
        void onScheduleChanged(Schedule schedule);
    }
}
