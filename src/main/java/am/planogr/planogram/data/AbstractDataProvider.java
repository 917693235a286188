/*
 * Declares the contract for a position-indexed list of schedule entries, each wrapping one
 * Schedule with an id, a view type and a pinned flag. Implementations look entries up by position
 * or by schedule, insert them by sort order or by date and status, move, swap and remove them, and
 * offer undo of a removal.
 */
package am.planogr.planogram.data;

import am.planogr.corelib.model.Schedule;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDataProvider {


    /**
     * Entry type returned by getItem and findItem and accepted back by indexOf, which lets callers
     * go from a schedule to its position.
     */
    public abstract static class Data {
        public abstract long getId();

        public abstract boolean isSectionHeader();

        public abstract int getViewType();

        public abstract Schedule getSchedule();

        public abstract boolean isPinned();

        public abstract void setPinned(boolean pinned);
    }

    public abstract List<Schedule> getAll();

    public abstract int getCount();

    public abstract int indexOf(Data item);

    public abstract Data getItem(int index);

    public abstract Data findItem(Schedule schedule);

    public abstract int addScheduleBySortOrder(Schedule schedule);

    public abstract int addScheduleByDateAndStatus(Schedule schedule);

    public abstract void resetLocalSortOrder();

    public abstract int removeSchedule(Schedule schedule);

    public abstract void addItems(List<Schedule> scheduleList);

    public abstract void prependItems(ArrayList<Schedule> scheduleList);

    public abstract void swapItems(Schedule scheduleOne, Schedule scheduleTwo);

    public abstract void moveItem(int fromPosition, int toPosition);

    public abstract void removeItem(int position);

    public abstract void removeAll();

    public abstract void removeItems(List<Integer> positions);

    public abstract int undoLastRemoval();
}
