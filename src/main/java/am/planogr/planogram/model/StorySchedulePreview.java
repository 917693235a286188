/*
 * Holds one entry of a story preview list: a Schedule, or flags marking the entry as an add
 * button, a stories edit button or an empty slot.
 */
package am.planogr.planogram.model;

import am.planogr.corelib.model.Schedule;

public class StorySchedulePreview {

    private boolean isAddButton;
    private boolean isStoriesEditButton;
    private boolean isEmpty;
    private Schedule schedule;

    /**
     * Returns an entry with every flag false and no schedule; callers set its role afterwards.
     */
    public static StorySchedulePreview newInstance() {
        return new StorySchedulePreview();
    }

    public boolean isAddButton() {
        return isAddButton;
    }

    public void setAddButton(boolean addButton) {
        isAddButton = addButton;
    }

    public boolean isStoriesEditButton() {
        return isStoriesEditButton;
    }

    public void setStoriesEditButton(boolean storiesEditButton) {
        isStoriesEditButton = storiesEditButton;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }
}
