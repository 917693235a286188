/*
 * Keeps schedule entries in an in-memory list in display order, wrapping each Schedule in a
 * PGGridData whose id several methods set from its index. Inserts either scan for the first entry
 * the new schedule should precede by sort order, or place unscheduled schedules after a leading
 * block and scheduled ones by descending date. Several methods then rewrite each wrapped
 * Schedule's sort order to its 1-based position, which changes the caller's Schedule objects.
 * removeItem records the removed entry and its index so undoLastRemoval can put it back.
 */
package am.planogr.planogram.data;

import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.utils.extensions.ListExtensions;
import am.planogr.planogram.utils.extensions.PGGridDataExtensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GridDataProvider extends AbstractDataProvider {

    private static final int SWIPE_REACTION = 524416;
    /**
     * Backing list in display order; it starts as a LinkedList but prependItems and swapItems
     * assign a new list, so its concrete type can change.
     */
    private List<PGGridData> mData;
    /**
     * Single-level undo state written only by removeItem; a position of -1 means there is no
     * usable index, so undo appends instead.
     */
    private PGGridData mLastRemovedData;
    private int mLastRemovedPosition = -1;

    public GridDataProvider() {
        mData = new LinkedList<>();
    }

    @Override
    public List<Schedule> getAll() {
        return PGGridDataExtensions.toSchedules(mData);
    }

    @Override
    public void removeAll() {
        mData.clear();
    }

    @Override
    public void prependItems(ArrayList<Schedule> scheduleList) {
        // The new schedules get ids 0..n-1, and the existing entries are renumbered after them;
        // prepending 2 schedules to 3 entries gives ids 0,1 for the new ones and 2,3,4 for the
        // old.
        List<PGGridData> dataList = new ArrayList<>();
        int startId = 0;
        for(int i =0; i< scheduleList.size(); i++){
            PGGridData schedule = new PGGridData(startId, 0, scheduleList.get(i), SWIPE_REACTION);
            dataList.add(schedule);
            startId++;
        }
        for(int i =0; i< mData.size(); i++){
            PGGridData schedule = mData.get(i);
            schedule.setId(startId);
            dataList.add(schedule);
            startId ++;
        }
        mData = dataList;
    }

    @Override
    public void addItems(List<Schedule> scheduleList) {
        for(int i =0; i< scheduleList.size();i++){
            // The id is the size before the add, so it equals the entry's index when existing ids
            // already match positions.
            long newId = mData.size();
            mData.add(new PGGridData(newId, 0, scheduleList.get(i), SWIPE_REACTION));
        }
    }

    @Override
    public int addScheduleBySortOrder(Schedule schedule) {
        // Created with id 0; the real id comes from refreshGridDataIds or is set just before
        // appending.
        PGGridData item = new PGGridData(0, 0, schedule, SWIPE_REACTION);

        if(mData.size() == 0){
            mData.add(item);
            return 0;
        }

        int i;
        // Stops at the first entry whose sort order is not lower than the new one, or at the first
        // Instagram entry whatever its sort order; sort orders 1,3,5 with a new 4 stop at index 2.
        for(i = 0; i< mData.size();i++) {
            PGGridData gridData = mData.get(i);
            if(schedule.getSortOrder() > gridData.getSchedule().getSortOrder()){
                if(!gridData.getSchedule().isInstagram()) {
                    continue;
                }
            }
            break;
        }

        // Inserts before the stopping entry and renumbers ids from there on; sort orders are not
        // rewritten on this path.
        if(i < mData.size()) {
            mData.add(i, item);
            refreshGridDataIds(i);
            return i;
        } else if(!(i >= mData.size() && !mData.get(mData.size() -1).getSchedule().isInstagram())) {
            return -1;
        } else {
            // Only reached when the scan passed every entry, so the item is appended with id equal
            // to the old size.
            item.setId(mData.size());
            mData.add(item);
            return mData.size() - 1;
        }
    }

    @Override
    public int addScheduleByDateAndStatus(Schedule schedule) {
        int i;
        // Skips the leading block of entries that are neither scheduled nor Instagram; i ends at
        // the first scheduled or Instagram entry, or at the size.
        for(i = 0; i< mData.size();i++) {
            if (mData.get(i).getSchedule().isScheduled() || mData.get(i).getSchedule().isInstagram()) {
                break;
            }
        }
        // Unscheduled schedules go at the end of that leading block.
        if(schedule.isUnscheduled()) {
            PGGridData item = new PGGridData(0, 0, schedule, SWIPE_REACTION);
            mData.add(i, item);
        } else if(schedule.isScheduled()){
            // A scheduled one goes before the first Instagram entry or the first entry with an
            // earlier date, so dated entries run from latest to earliest; with days 10 and 5, a
            // new day 7 lands where day 5 was. If either date is null, only the Instagram test can
            // stop the scan.
            for(; i<mData.size(); i++){
                PGGridData gridData = mData.get(i);
                if(gridData.getSchedule().isInstagram()
                        || (schedule.getScheduleDate()!=null
                               && gridData.getSchedule().getScheduleDate()!=null
                               && schedule.getScheduleDate().after(gridData.getSchedule().getScheduleDate())) ){
                    PGGridData item = new PGGridData(0, 0, schedule, SWIPE_REACTION);
                    mData.add(i, item);
                    resetLocalSortOrder();
                    // Returns one past the inserted index, like the other return below.
                    i++;
                    return i;
                }
            }

            // Nothing stopped the scan, so the schedule is appended; i is the old size and i + 1
            // the new count.
            PGGridData item = new PGGridData(0, 0, schedule, SWIPE_REACTION);
            mData.add(item);
        }
        // A schedule that is neither unscheduled nor scheduled is not inserted, but sort orders
        // are still renumbered and i + 1 is returned.
        resetLocalSortOrder();
        return i + 1;
    }

    @Override
    public void resetLocalSortOrder() {
        // The third entry gets sort order 3, and so on.
        for(int i =0; i< mData.size(); i++){
            PGGridData data = mData.get(i);
            data.getSchedule().setSortOrder(i+1);
        }
    }

    /**
     * Sets each id from position to the end equal to its index; a position outside the list
     * changes nothing.
     */
    private void refreshGridDataIds(int position){
        if(position>= 0 && position <= mData.size() - 1) {
            for (int i = position; i < mData.size(); i++) {
                PGGridData gridData = mData.get(i);
                gridData.setId(i);
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Data findItem(Schedule schedule) {
        for(PGGridData gridData: mData){
            if(gridData.getSchedule().getId().equals(schedule.getId())){
                return gridData;
            }
        }
        return null;
    }

    @Override
    public int indexOf(Data item) {
        // List.indexOf compares with equals, which neither PGGridData nor Data overrides, so only
        // the same instance is found.
        return mData.indexOf((PGGridData)item);
    }

    @Override
    public PGGridData getItem(int index) {
        if (index < 0 || index >= getCount()) {
            return null;
        }

        return mData.get(index);
    }

    @Override
    public int undoLastRemoval() {
        int insertedPosition;
        if (mLastRemovedData != null) {
            // The saved index is reused only while it lies inside the current list; a saved
            // position 4 with 3 entries left inserts at 3.
            if (mLastRemovedPosition >= 0 && mLastRemovedPosition < mData.size()) {
                insertedPosition = mLastRemovedPosition;
            } else {
                insertedPosition = mData.size();
            }

            mData.add(insertedPosition, mLastRemovedData);

            // Clearing both makes undo one-shot: a second call returns -1 until removeItem runs
            // again.
            mLastRemovedData = null;
            mLastRemovedPosition = -1;

            return insertedPosition;
        } else {
            return -1;
        }
    }

    @Override
    public void swapItems(Schedule scheduleOne, Schedule scheduleTwo) {
        PGGridData gridData1 = (PGGridData) findItem(scheduleOne);
        PGGridData gridData2 = (PGGridData) findItem(scheduleTwo);
        if(gridData1!=null && gridData2!=null){
            int index1 = indexOf(gridData1);
            int index2 = indexOf(gridData2);
            if(index1 >= 0 && index2 >= 0){
                mData = ListExtensions.swap(mData, index1, index2);
            }

        }
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // toPosition indexes the list after removal; moving 0 to 2 in A,B,C gives B,C,A.
        final PGGridData item = mData.remove(fromPosition);
        mData.add(toPosition, item);
        // The move shifts indices, so the saved removal position is dropped and a later undo
        // appends instead.
        mLastRemovedPosition = -1;
    }

    @Override
    public void removeItem(int position) {
        //noinspection UnnecessaryLocalVariable
        final PGGridData removedItem = mData.remove(position);

        // Only the latest removal is kept; ids and sort orders are not updated here.
        mLastRemovedData = removedItem;
        mLastRemovedPosition = position;
    }

    @Override
    public int removeSchedule(Schedule schedule) {
        for(int i =0; i< mData.size(); i++ ){
            PGGridData data = mData.get(i);
            // Removes only the first match by schedule id, then renumbers sort orders; returns its
            // former index, or -1 if none matched.
            if(data.getSchedule().getId().equals(schedule.getId())){
                mData.remove(i);
                resetLocalSortOrder();
                return i;
            }
        }
        return -1;
    }

    @Override
    public void removeItems(List<Integer> positions) {
        // Sorts the caller's list in place, descending, so removals do not shift indices still to
        // come; 1,3 removes index 3, then 1. A duplicate index removes two different entries,
        // because the second call hits the entry that shifted into that slot.
        Collections.sort(positions, Collections.reverseOrder());
        for(Integer x : positions) {
            int index = x.intValue();
            mData.remove(index);
        }
        resetLocalSortOrder();
    }

    /**
     * Pairs one Schedule with its id, view type and pinned flag; it never reports itself as a
     * section header.
     */
    public static final class PGGridData extends Data {

        private long mId;
        private Schedule mSchedule;
        private int mViewType;
        private boolean mPinned;

        PGGridData(long id, int viewType, Schedule schedule, int swipeReaction) {

            mId = id;
            mViewType = viewType;
            mSchedule = schedule;

        }

        @Override
        public long getId() {
            return mId;
        }

        @Override
        public int getViewType() {
            return mViewType;
        }

        public void setId(long id) {
            mId = id;
        }

        @Override
        public boolean isSectionHeader() {
            return false;
        }

        @Override
        public Schedule getSchedule() {
            return mSchedule;
        }

        @Override
        public boolean isPinned() {
            return mPinned;
        }

        @Override
        public void setPinned(boolean pinned) {
            mPinned = pinned;
        }

    }
}
