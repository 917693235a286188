/*
 * Feeds a RecyclerView with circular story bubbles built from a list of schedules. setData keeps
 * upcoming schedules that match the filter mode and sorts scheduled ones before unscheduled, then
 * by date. It caps them at 15, may put a stories-edit bubble in front when the server setting
 * enables it, and pads with gray empty bubbles up to the column count. Adapter position 0 is an
 * add-story bubble created on demand, so each later position maps to list index minus one. Every
 * view type has its own holder sharing one layout, and a click hands the holder's bound preview to
 * the listener.
 */
package am.planogr.planogram.stories;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.utils.Predicate;
import am.planogr.corelib.utils.Utils;
import am.planogr.planogram.R;
import am.planogr.planogram.listener.ItemClickListener;
import am.planogr.planogram.model.StorySchedulePreview;
import am.planogr.planogram.utils.AdapterImageLoader;
import am.planogr.planogram.utils.CircleTransformation;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StoriesPreviewAdapter extends RecyclerView.Adapter<StoriesPreviewAdapter.StoryBubbleViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_ADD_STORY = 1;
    private static final int TYPE_STORIES_EDIT = 2;
    private static final int TYPE_STORY_SCHEDULE = 3;
    private static final int TYPE_EMPTY_BUBBLE = 4;

    /**
     * Modes read by filterAndSortSchedules each time setData builds the list.
     */
    public static final int FILTER_MODE_UNSCHEDULED = 0;
    public static final int FILTER_MODE_SCHEDULED = 1;
    public static final int FILTER_MODE_ALL = 2;

    @IntDef(value = {FILTER_MODE_UNSCHEDULED, FILTER_MODE_SCHEDULED, FILTER_MODE_ALL})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface FilterMode {
    }

    private Context mContext;
    private int mFilter = FILTER_MODE_ALL;
    private ItemClickListener<StorySchedulePreview> clickListener;
    /**
     * Holds the edit, schedule and empty bubbles but never the add bubble, which getItem creates
     * for position 0.
     */
    private List<StorySchedulePreview> storiesList;
    private final int columnCount;

    public StoriesPreviewAdapter(Context context, List<Schedule> scheduleListsList, int columnCount, ItemClickListener<StorySchedulePreview> itemClickListener) {
        mContext = context;
        // Raised to at least 4: a requested 3 becomes 4, while 6 stays 6.
        this.columnCount = Math.max(columnCount, 4);
        // Runs while mFilter still holds FILTER_MODE_ALL, so the first list shows every upcoming
        // schedule. clickListener is assigned afterwards but is read only on click.
        setData(scheduleListsList);
        clickListener = itemClickListener;
    }

    private void fillListWithEmptyState(List<StorySchedulePreview> storySchedulePreviewList) {
        // Pads until the list reaches columnCount and adds nothing if it is already that long. For
        // example, with 4 columns, an edit bubble plus one schedule gets two empty bubbles.
        while (storySchedulePreviewList.size() < columnCount) {
            StorySchedulePreview emptyBubble = StorySchedulePreview.newInstance();
            emptyBubble.setEmpty(true);
            storySchedulePreviewList.add(emptyBubble);
        }
    }

    public void setFilter(@FilterMode int filter) {
        if (mFilter == filter) {
            return;
        }

        // Only records the mode: the shown list changes on the next setData call, since nothing is
        // rebuilt here.
        mFilter = filter;
    }

    @FilterMode
    private int getFilter() {
        return mFilter;
    }

    public void setData(List<Schedule> scheduleList) {
        List<StorySchedulePreview> storyBubbles = mapStoriesToList(scheduleList);
        // The edit bubble is inserted before padding, so it counts toward columnCount; the
        // finished list then replaces the old one before the refresh.
        addStoriesEditBubble(storyBubbles);

        fillListWithEmptyState(storyBubbles);

        storiesList = storyBubbles;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        if (storiesList == null || storiesList.isEmpty()) return true;
        // True when no entry carries a schedule, so a list holding only edit and empty bubbles
        // counts as empty, as does a cleared list.
        List<StorySchedulePreview> schedulePreviewList = new ArrayList<>(Predicate.filter(storiesList, input -> input.getSchedule() != null));
        return schedulePreviewList.isEmpty();
    }

    private List<StorySchedulePreview> mapStoriesToList(List<Schedule> scheduleList) {
        List<StorySchedulePreview> storyBubbles = new ArrayList<>();
        List<Schedule> filteredList = filterAndSortSchedules(scheduleList);
        if (filteredList.isEmpty()) {
            return storyBubbles;
        }

        for (Schedule schedule : filteredList) {
            // Checked before each add, so at most 15 schedules are kept and later ones in sorted
            // order are dropped.
            if (storyBubbles.size() == 15) {
                break;
            }

            StorySchedulePreview storyBubble = StorySchedulePreview.newInstance();
            storyBubble.setSchedule(schedule);
            storyBubbles.add(storyBubble);
        }

        return storyBubbles;
    }

    private List<Schedule> filterAndSortSchedules(List<Schedule> scheduleList) {
        // Past schedule dates are dropped in every mode. UNSCHEDULED and SCHEDULED further keep
        // only items in that state, and ALL keeps both.
        List<Schedule> filteredSchedules = new ArrayList<>(Predicate.filter(scheduleList, schedule -> {
            if (getFilter() == FILTER_MODE_UNSCHEDULED) {
                return !schedule.isPastScheduleDate() && schedule.isUnscheduled();
            }
            if (getFilter() == FILTER_MODE_SCHEDULED) {
                return !schedule.isPastScheduleDate() && schedule.isScheduled();
            }
            return !schedule.isPastScheduleDate();
        }));
        // Scheduled items come before unscheduled ones; otherwise the earlier schedule date comes
        // first, and dates that Utils.equal treats as equal compare as 0. Collections.sort is
        // stable, so ties keep their filtered order.
        Collections.sort(filteredSchedules, (left, right) -> {
            if (left.isScheduled() && right.isUnscheduled()) {
                return -1;
            } else if (left.isUnscheduled() && right.isScheduled()) {
                return 1;
            } else {
                Date leftCreationDate = left.getScheduleDate();
                Date rightCreationDate = right.getScheduleDate();
                if (Utils.equal(leftCreationDate, rightCreationDate)) {
                    return 0;
                }
                return leftCreationDate.compareTo(rightCreationDate);
            }
        });

        return filteredSchedules;
    }

    private void addStoriesEditBubble(@NonNull final List<StorySchedulePreview> storySchedulePreviews) {
        // The server setting is read on every setData, so a changed setting shows up at the next
        // refresh.
        if (SharedPreferencesManager.getInstance().getServerSettings().showStoriesEditBubble()) {
            final StorySchedulePreview storiesEditBubble = StorySchedulePreview.newInstance();
            storiesEditBubble.setStoriesEditButton(true);
            // Index 0 of storiesList is adapter position 1, right after the add bubble.
            storySchedulePreviews.add(0, storiesEditBubble);
        }
    }

    @Override
    public StoryBubbleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every type inflates item_story_preview. The holder subclass decides what it shows, and
        // unknown types fall back to the empty holder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_preview, parent, false);
        switch (viewType) {
            case TYPE_ADD_STORY:
                return new AddStoryBubbleViewHolder(v);
            case TYPE_STORIES_EDIT:
                return new StoriesEditBubbleViewHolder(v);
            case TYPE_STORY_SCHEDULE:
                return new ScheduleStoryBubbleViewHolder(v);
            case TYPE_EMPTY_BUBBLE:
            default:
                return new EmptyBubbleViewHolder(v);
        }
    }

    // Position 0 is always the add-story bubble; the stories list follows it.
    private StorySchedulePreview getItem(int position) {
        // A new add-button preview is built on every call rather than kept in a field.
        if (position == 0) {
            StorySchedulePreview addBubble = new StorySchedulePreview();
            addBubble.setAddButton(true);
            return addBubble;
        } else {
            // getItemCount exposes positions above 0 only when storiesList has entries, so this
            // index is in range.
            return storiesList.get(position - 1);
        }
    }

    public void removeAll() {
        if (storiesList != null) {
            // Clears the list in place, which leaves getItemCount at 1, so only the add bubble
            // shows until the next setData.
            storiesList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Flags are checked in this order, so the add flag wins over edit and edit wins over
        // empty; anything else is a schedule bubble.
        StorySchedulePreview item = getItem(position);
        if (item.isAddButton()) {
            return TYPE_ADD_STORY;
        }
        if (item.isStoriesEditButton()) {
            return TYPE_STORIES_EDIT;
        }
        if (item.isEmpty()) {
            return TYPE_EMPTY_BUBBLE;
        }

        return TYPE_STORY_SCHEDULE;
    }

    @Override
    public void onBindViewHolder(StoryBubbleViewHolder storyBubbleViewHolder, int position) {
        StorySchedulePreview item = getItem(position);
        storyBubbleViewHolder.bind(mContext, item);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add bubble. For example, 2 schedules with no edit bubble and 4
        // columns give a padded list of 4 and a count of 5.
        return (storiesList == null || storiesList.isEmpty() ? 0 : storiesList.size()) + 1;
    }

    /**
     * Base holder that looks up the shared views once and, on click, forwards whatever preview the
     * last bind stored.
     */
    abstract class StoryBubbleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextAction;
        ImageView mStoryThumbnail;
        ImageView mVideoIcon;
        ImageView mMultiIcon;
        StorySchedulePreview mSchedulePreview;

        StoryBubbleViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
            itemView.setOnClickListener(this);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            mStoryThumbnail = itemView.findViewById(R.id.image_story);
            mVideoIcon = itemView.findViewById(R.id.image_video_icon);
            mMultiIcon = itemView.findViewById(R.id.image_multi_icon);
            mTextAction = itemView.findViewById(R.id.text_action);
        }

        /**
         * Subclasses must call this so that a recycled holder reports its current item on click,
         * not the previous one.
         */
        @CallSuper
        void bind(Context context, @Nullable StorySchedulePreview storySchedulePreview) {
            mSchedulePreview = storySchedulePreview;
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when no listener is set.
            if (clickListener != null) {
                clickListener.onItemClicked(mSchedulePreview);
            }
        }
    }

    class ScheduleStoryBubbleViewHolder extends StoryBubbleViewHolder {

        ScheduleStoryBubbleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(Context context, @Nullable StorySchedulePreview storySchedulePreview) {
            super.bind(context, storySchedulePreview);
            if (storySchedulePreview == null) return;
            Schedule schedule = storySchedulePreview.getSchedule();
            // Loads the schedule's image into the thumbnail through a CircleTransformation.
            AdapterImageLoader.getInstance().load(context, schedule, mStoryThumbnail, new CircleTransformation());

            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            mTextAction.setVisibility(View.INVISIBLE);
            // A multi schedule shows only the multi icon, even when it is also a video.
            ViewUtils.setVisible(schedule.isVideo() && !schedule.isMulti(), mVideoIcon);
            ViewUtils.setVisible(schedule.isMulti(), mMultiIcon);
        }
    }

    class AddStoryBubbleViewHolder extends StoryBubbleViewHolder {

        AddStoryBubbleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(@NonNull Context context, @Nullable StorySchedulePreview storySchedulePreview) {
            super.bind(context, storySchedulePreview);

            // Replaces the preview stored by super.bind with a fresh add-button preview, so a
            // click always reports an add-button item.
            mSchedulePreview = StorySchedulePreview.newInstance();
            mSchedulePreview.setAddButton(true);

            mStoryThumbnail.setImageResource(R.drawable.ic_icon_stories);

            ViewUtils.setVisible(false, mVideoIcon, mMultiIcon);
            ViewUtils.setVisible(true, mTextAction);
            mTextAction.setText(R.string.plan_stories);

        }
    }

    class StoriesEditBubbleViewHolder extends StoryBubbleViewHolder {

        StoriesEditBubbleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(@NonNull Context context, @Nullable StorySchedulePreview storySchedulePreview) {
            super.bind(context, storySchedulePreview);

            // Shows the edit artwork and label; the item passed in is kept only for the click
            // listener.
            mStoryThumbnail.setImageResource(R.drawable.stories_edit_bordered);
            mTextAction.setText(R.string.stories_edit);

            mTextAction.setVisibility(View.VISIBLE);
            ViewUtils.setVisible(false, mVideoIcon, mMultiIcon);
        }
    }

    class EmptyBubbleViewHolder extends StoryBubbleViewHolder {

        EmptyBubbleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(@NonNull Context context, @Nullable StorySchedulePreview storySchedulePreview) {
            super.bind(context, storySchedulePreview);
            // A gray circle with a blank, hidden label; clicks still reach the listener with the
            // empty preview.
            mStoryThumbnail.setImageResource(R.drawable.shape_circle_gray);

            mTextAction.setText((CharSequence) null);

            mTextAction.setVisibility(View.INVISIBLE);
            ViewUtils.setVisible(false, mVideoIcon, mMultiIcon);
        }
    }
}
