/*
 * Binds a list of Schedule posts to swipeable RecyclerView cards. Each card shows a thumbnail, a
 * caption, a time label and type icons, and slides out actions to post, delete, move back to the
 * grid or story, or copy the caption or first comment. onBindViewHolder reads the shared schedules
 * list by position and wires every action. The delete and move actions call the REST API on an io
 * thread, then on the main thread remove the row from that same list, notify the adapter, close
 * open swipes through the base class's mItemManger and send an intent limited to this app's
 * package. The owning screen fills the list through addFilteredList or addFilteredListByDate, and
 * can shrink it with removeItem or clear.
 */
package am.planogr.planogram.calendar.old.views.adapter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.SchedulePinterest;
import am.planogr.corelib.model.User;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.corelib.utils.Utils;
import am.planogr.planogram.Constants;
import am.planogr.planogram.HomeActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.calendar.old.views.CalendarPostedActivity;
import am.planogr.planogram.manager.ScheduleManager;
import am.planogr.planogram.utils.AdapterImageLoader;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RecyclerSwipeAdapter supplies mItemManger, which tracks which rows have an open swipe layout.
 * getSwipeLayoutResourceId tells it which view in each row is the SwipeLayout.
 */
public class CalendarListAdapter extends RecyclerSwipeAdapter<CalendarListAdapter.SimpleViewHolder> {
    private FragmentActivity activity;
    /**
     * Held by reference rather than copied, so removals, appends and clear done here also change
     * the caller's list.
     */
    private ArrayList<Schedule> schedules;
    /**
     * Read only for Instagram items, where it decides whether the comment and like counts are
     * filled in.
     */
    private boolean mEnableMetrics;
    private OnCalendarListItemClickedListener listener;
    /**
     * Fetched once in the constructor; the upload and delete buttons reflect the permissions of
     * this user object for the adapter's whole life.
     */
    private User user;
    private boolean hasSlideOptions;
    /**
     * When true, tapping the card also opens the right-edge action panel.
     */
    private boolean slideOnClick;
    /**
     * Switches the auto-post indicator rule: history rows need a posted auto-post, other rows need
     * an auto-post whose error is empty.
     */
    private boolean isHistory;

    public CalendarListAdapter(FragmentActivity activity, ArrayList<Schedule> schedules, boolean mEnableMetrics,
                               OnCalendarListItemClickedListener listener, boolean slideOnClick,
                               boolean hasSlideOptions, boolean isHistory) {
        this.activity = activity;
        this.schedules = schedules;
        this.mEnableMetrics = mEnableMetrics;
        this.listener = listener;
        this.user = AccountManager.getInstance().getPlanogramUser();
        this.slideOnClick = slideOnClick;
        this.isHistory = isHistory;
        this.hasSlideOptions = hasSlideOptions;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attaching to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calendar, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {
        // The click handlers below capture this schedule and this bind-time position. The success
        // handlers look the row up again with indexOf, because earlier removals may have shifted
        // positions.
        final Schedule schedule = schedules.get(position);
        AdapterImageLoader.getInstance()
                .load(activity, schedule, viewHolder.thumbnail);

        if (viewHolder.caption != null) {
            // Pinterest schedules show their title in place of the caption.
            if (schedule instanceof SchedulePinterest) {
                viewHolder.caption.setText(((SchedulePinterest) schedule).getTitle());
            } else {
                viewHolder.caption.setText(schedule.getCaption());
            }
        }

        if (viewHolder.scheduleDate != null) {
            // The time part uses the pattern hh:mm a. Today and tomorrow get a word suffix, and
            // other days get the MMM dd date, giving labels of the form "<time> | Today" or
            // "<time> | <month day>".
            if (Utils.isToday(schedule.getScheduleDate())) {
                viewHolder.scheduleDate.setText(String.format(Locale.getDefault(), "%s | Today",
                        Utils.stringFromDate(schedule.getScheduleDate(), "hh:mm a")));
            } else if (Utils.isTomorrow(schedule.getScheduleDate())) {
                viewHolder.scheduleDate
                        .setText(String.format(Locale.getDefault(), "%s | Tomorrow",
                                Utils.stringFromDate(schedule.getScheduleDate(), "hh:mm a")));
            } else {
                viewHolder.scheduleDate
                        .setText(String.format(Locale.getDefault(), "%s | %s",
                                Utils.stringFromDate(schedule.getScheduleDate(), "hh:mm a"),
                                Utils.stringFromDate(schedule.getScheduleDate(), "MMM dd")));
            }
        }

        // The swipe setup is redone on every bind because holders are recycled between rows that
        // may differ. The right drag reveals layout_right_slide, and the left edge has no view.
        if(hasSlideOptions) {
            viewHolder.swipeLayout.setSwipeEnabled(true);
            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, null);
            viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right,
                    viewHolder.swipeLayout.findViewById(R.id.layout_right_slide));
        } else {
            viewHolder.swipeLayout.setSwipeEnabled(false);
        }

        // Instagram rows are shown greyed and get no delete, upload, auto-post or story
        // indicators. Like and comment counts appear only when metrics are enabled and the value
        // is non-null.
        if (schedule.isInstagram()) {
            if (mEnableMetrics) {
                if (schedule.getComments() != null) {
                    viewHolder.igComments.setVisibility(View.VISIBLE);
                    // The count is abbreviated from its int value for display.
                    viewHolder.igComments.setText(Utils.abbreviateNumber(schedule.getComments().intValue()));
                } else {
                    viewHolder.igComments.setVisibility(View.GONE);
                }

                if (schedule.getLikes() != null) {
                    viewHolder.igLikes.setVisibility(View.VISIBLE);
                    viewHolder.igLikes.setText(Utils.abbreviateNumber(schedule.getLikes().intValue()));
                } else {
                    viewHolder.igLikes.setVisibility(View.GONE);
                }
            }

            viewHolder.scheduleDate.setTextColor(Color.GRAY);
            viewHolder.caption.setTextColor(Color.LTGRAY);

            ViewUtils.setVisible(false, viewHolder.deleteButton, viewHolder.uploadButton,
                    viewHolder.autoPostIndicator, viewHolder.storyIndicator);
        } else {
            // Non-Instagram rows restore the theme colour, because a recycled holder may still
            // carry the grey set for an Instagram row.
            viewHolder.scheduleDate
                    .setTextColor(
                            viewHolder.scheduleDate.getResources()
                                    .getColor(com.talsalio.android.theme.R.color.color_control_normal));
            viewHolder.caption
                    .setTextColor(
                            viewHolder.caption.getResources()
                                    .getColor(com.talsalio.android.theme.R.color.color_control_normal));
            viewHolder.igComments.setVisibility(View.GONE);
            viewHolder.igLikes.setVisibility(View.GONE);
            viewHolder.storyIndicator.setVisibility(schedule.isStory() ? View.VISIBLE : View.GONE);

            // Upload and delete follow the user's post and edit permissions.
            ViewUtils.setVisible(user.canPostSchedule(), viewHolder.uploadButton);
            ViewUtils.setVisible(user.canEditSchedule(), viewHolder.deleteButton);
            // Example: a non-history row that is auto-post eligible and has an auto-post with an
            // empty error shows the indicator. In history, the same row shows it only if that
            // auto-post reports posted.
            ViewUtils.setVisible(schedule.isAutoPostEligible() & (isHistory ?
                            schedule.getAutoPost() != null && schedule.getAutoPost().isPosted() :
                            schedule.getAutoPost() != null && AppUtils.isEmpty(schedule.getAutoPost().getError())),
                    viewHolder.autoPostIndicator);
        }

        // Precedence among the icons: reel hides both the multi and the video icon, and multi
        // hides the video icon. A multi reel shows only the reel icon.
        ViewUtils.setVisible(schedule.isReel(), viewHolder.reelIndicator);
        ViewUtils.setVisible(schedule.isVideo() && !schedule.isMulti() && !schedule.isReel(), viewHolder.videoIndicator);
        ViewUtils.setVisible(schedule.isMulti() && !schedule.isReel(), viewHolder.multiIndicator);

        // Marks the schedule as posted from history before posting it. An already posted schedule
        // first needs the user to confirm the repost dialog.
        viewHolder.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.swipeLayout.close();
                schedule.setSchedulePostFromHistory(true);
                if (schedule.isPosted()) {
                    new MaterialAlertDialogBuilder(activity)
                            .setMessage(R.string.repost_confirmation)
                            .setNegativeButton(R.string.no, null)
                            .setPositiveButton(R.string.yes,
                                    (dialog, which) -> ScheduleManager.getInstance().postToInstagram(schedule, null))
                            .create().show();
                } else {
                    ScheduleManager.getInstance().postToInstagram(schedule, null);
                }

            }
        });

        // Deletion needs the user's confirmation and an available network before the API call is
        // made. Without a network, only a snackbar is shown.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.swipeLayout.close();
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.delete_warning)
                        .setMessage(R.string.delete_confirmation)
                        .setNegativeButton(R.string.no, null)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            if (AppUtils.isNetworkAvailable(activity)) {
                                RestManager.api().deleteSchedule(schedule.getId())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(response -> {
                                                    Snackbar.make(view, R.string.successfully_deleted_post,
                                                            Snackbar.LENGTH_SHORT).show();
                                                    // On success, the row is dropped from the swipe
                                                    // manager and from the list. notifyItemRangeChanged
                                                    // rebinds the rows after it so that their captured
                                                    // positions are refreshed.
                                                    mItemManger.removeShownLayouts(viewHolder.swipeLayout);
                                                    int index = schedules.indexOf(schedule);
                                                    if (index >= 0) {
                                                        schedules.remove(index);
                                                        notifyItemRemoved(index);
                                                        notifyItemRangeChanged(index, schedules.size());
                                                    }
                                                    mItemManger.closeAllItems();

                                                    // The package-limited broadcast carries the deleted
                                                    // schedule as an extra, which requires Schedule to
                                                    // be Parcelable or Serializable for this putExtra
                                                    // call.
                                                    Intent intent = new Intent("action_post_schedule");
                                                    intent.putExtra("action_post_schedule_extra", schedule);
                                                    intent.setPackage(activity.getPackageName());
                                                    activity.sendBroadcast(intent);
                                                },
                                                throwable -> GoogleAnalyticsManager.sendNonFatalException("Calendar:Failed to delete Schedule",
                                                        new NonFatalThrowable()));
                            } else {
                                Snackbar.make(view, R.string.check_internet, Snackbar.LENGTH_SHORT).show();
                            }
                        })
                        .create().show();
            }
        });

        // The move button's icon and label name the destination: story for story schedules, grid
        // for the rest.
        final int moveToGridRes = schedule.isStory() ? R.drawable.ic_stories_black_24dp : R.drawable.ic_grid_white;
        final Drawable moveToGridDrawable =
                viewHolder.moveToGridButton.getResources().getDrawable(moveToGridRes);
        viewHolder.moveToGridButton.setCompoundDrawablesWithIntrinsicBounds(null, moveToGridDrawable, null, null);
        final String moveToGridText = schedule.isStory() ?
                viewHolder.moveToGridButton.getResources().getString(R.string.str_story) :
                viewHolder.moveToGridButton.getResources().getString(R.string.str_grid);
        viewHolder.moveToGridButton.setText(moveToGridText);
        viewHolder.moveToGridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.swipeLayout.close();
                showMoveToGridDialog(schedule, viewHolder, position);
            }
        });

        // The schedule travels as the button's tag, set on every bind, so a recycled button always
        // copies the caption of the row it currently shows.
        viewHolder.copyCationButton.setTag(schedule);
        viewHolder.copyCationButton.setOnClickListener(view -> {
            viewHolder.swipeLayout.close();
            Context context = view.getContext();
            Schedule s = (Schedule) view.getTag();
            AppUtils.copyCaptionToClipboard(view.getContext(), s.getCaption());
            Snackbar.make(view, context.getResources().getString(R.string.calendar_caption_copied_message), Snackbar.LENGTH_SHORT).show();
        });

        // The copy-comment button is shown only when the schedule has a schedule comment.
        ViewUtils.setVisible(schedule.hasScheduleComment(), viewHolder.copyScheduleCommentButton);

        viewHolder.copyScheduleCommentButton.setTag(schedule);
        viewHolder.copyScheduleCommentButton.setOnClickListener(view -> {
            viewHolder.swipeLayout.close();
            Context context = view.getContext();
            Schedule s = (Schedule) view.getTag();
            // Falls back to copying an empty string if the schedule no longer has a schedule
            // comment at tap time.
            String comment = s.hasScheduleComment()
                    ? s.getScheduleComment().getComment() : "";
            AppUtils.copyCaptionToClipboard(view.getContext(), comment);
            Snackbar.make(view, context.getResources().getString(R.string.calendar_first_comment_copied_message), Snackbar.LENGTH_SHORT).show();
        });

        // A Pinterest row notifies the listener only while it is scheduled. Other non-Instagram
        // rows notify it whenever it is set, and Instagram rows never do.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (schedule instanceof SchedulePinterest) {
                    if(schedule.isScheduled()) {
                        listener.onCalendarListItemClicked(schedule);
                    }
                } else if (!schedule.isInstagram()) {
                    if (null != listener) {
                        listener.onCalendarListItemClicked(schedule);
                    }
                }

                if (slideOnClick) {
                    viewHolder.swipeLayout.open(true, SwipeLayout.DragEdge.Right);
                }
            }
        });

        // bindView registers the row with the item manager, so the open or closed swipe state
        // follows the position across recycling.
        viewHolder.swipeLayout.setClickToClose(true);
        mItemManger.bindView(viewHolder.itemView, position);
    }

    /**
     * Both the title and the message are formatted with the Story or Grid string, and the title
     * also serves as the confirm button label.
     */
    private void showMoveToGridDialog(final Schedule schedule, final SimpleViewHolder holder, final int position) {
        final String msgAfter = schedule.isStory() ? holder.moveToGridButton.getResources().getString(R.string.str_story) :  holder.moveToGridButton.getResources().getString(R.string.str_grid);
        final String message = holder.moveToGridButton.getResources().getString(R.string.move_to_grid_confirmation, msgAfter);
        final String title = holder.moveToGridButton.getResources().getString(R.string.move_to_grid, msgAfter);
        new MaterialAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(title, (dialog, which) -> sendBackToGrid(schedule, holder, position))
                .create().show();
    }

    /**
     * Sends the schedule back to the grid or story through the markSchedulePosted endpoint, then
     * leaves the current screen on success.
     */
    private void sendBackToGrid(final Schedule schedule, final SimpleViewHolder holder, final int position) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Reset the schedule to an unposted, unscheduled item at the top of the grid
            HashMap<String, Object> params = new HashMap<>();
            params.put("posted", "false");
            // HashMap accepts null values, so the scheduleDate key is sent with a null value
            // rather than being left out.
            params.put("scheduleDate", null);
            params.put("order", 0);
            final String eventAction = schedule.isStory() ? holder.moveToGridButton.getResources().getString(R.string.str_story) :  holder.moveToGridButton.getResources().getString(R.string.str_grid);
            RestManager.api().markSchedulePosted(schedule.getId(), params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                // The event name is historyMovedTo followed by the Story or Grid
                                // string.
                                GoogleAnalyticsManager.sendEvent("History", "historyMovedTo".concat(eventAction), "");
                                mItemManger.removeShownLayouts(holder.swipeLayout);
                                // The row is found again with indexOf, as in delete, because the
                                // bind-time position may be stale.
                                int index = schedules.indexOf(schedule);
                                if (index >= 0) {
                                    schedules.remove(index);
                                    notifyItemRemoved(index);
                                    notifyItemRangeChanged(index, schedules.size());
                                }
                                mItemManger.closeAllItems();
                                // Sets the shared static doReload flag before navigating away.
                                Constants.doReload = true;
                                // Inside CalendarPostedActivity, HomeActivity is relaunched with
                                // NEW_TASK and CLEAR_TOP and the switch_to_grid extra, and the
                                // current activity finishes. Any other host gets an in-package
                                // broadcast to launch stories or the grid.
                                if (activity instanceof CalendarPostedActivity) {
                                    Intent intent = HomeActivity.newIntent(activity);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("switch_to_grid", true);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    Intent intent = new Intent(
                                            schedule.isStory() ? "action_launch_stories" : "action_launch_grid");
                                    intent.setPackage(activity.getPackageName());
                                    activity.sendBroadcast(intent);
                                }
                            },
                            throwable -> GoogleAnalyticsManager.sendNonFatalException("History:Failed to send back to ".concat(eventAction),
                                    new NonFatalThrowable()));
        } else {
            // Without a network, a snackbar anchored on the move button is shown and nothing is
            // sent.
            Snackbar.make(holder.moveToGridButton, R.string.check_internet, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, whatever its position.
        return R.id.swipe;
    }

    /**
     * Empties the shared list without notifying the adapter. The caller must notify, or call one
     * of the add methods that call notifyDataSetChanged, before the next layout.
     */
    public void clear() {
        schedules.clear();
    }

    /**
     * Matches by id equality and removes only the first match. Only the removed slot is notified,
     * so a missing id leaves both the list and the view untouched.
     */
    public void removeItem(Schedule schedule) {
        int index = -1;
        for (int i = 0; i < this.schedules.size(); i++) {
            Schedule s = this.schedules.get(i);
            if (schedule.getId().equals(s.getId())) {
                index = i;
                this.schedules.remove(i);
                break;
            }
        }
        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    /**
     * Appends only the non-Instagram schedules. The return value reflects the whole list, not the
     * added part: with 2 rows already present, adding 3 Instagram schedules adds nothing and still
     * returns true.
     */
    public boolean addFilteredList(List<Schedule> list) {
        ArrayList<Schedule> filteredList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Schedule schedule = list.get(i);
            if (!schedule.isInstagram()) {
                filteredList.add(schedule);
            }
        }
        schedules.addAll(filteredList);
        notifyDataSetChanged();
        return !schedules.isEmpty();
    }

    /**
     * Appends every schedule without filtering, so Instagram items are kept, then refreshes the
     * whole list.
     */
    public void addFilteredListByDate(List<? extends Schedule> scheduleList) {
        ArrayList<Schedule> filteredList = new ArrayList<>(scheduleList);
        schedules.addAll(filteredList);
        notifyDataSetChanged();
    }

    /**
     * Callback for taps on a card, subject to the per-type rules in the card click handler.
     */
    public interface OnCalendarListItemClickedListener {
        void onCalendarListItemClicked(Schedule schedule);
    }

    /**
     * Looks up all of the row's views once, at construction, so binding only sets their values and
     * listeners.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        SwipeLayout swipeLayout;
        ImageView thumbnail;
        TextView caption;
        TextView scheduleDate;
        TextView igComments;
        TextView igLikes;
        TextView uploadButton;
        TextView deleteButton;
        TextView moveToGridButton;
        TextView copyCationButton;
        TextView copyScheduleCommentButton;
        ImageView videoIndicator;
        ImageView reelIndicator;
        ImageView multiIndicator;
        TextView autoPostIndicator;
        ImageView storyIndicator;

        SimpleViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * findViewById returns null for any id missing from the inflated layout.
         */
        private void initViews(View itemView) {
            cardView = itemView.findViewById(R.id.card_view);
            swipeLayout = itemView.findViewById(R.id.swipe);
            thumbnail = itemView.findViewById(R.id.calendar_thumbnail);
            caption = itemView.findViewById(R.id.calendar_caption);
            scheduleDate = itemView.findViewById(R.id.calendar_schedule_date);
            igComments = itemView.findViewById(R.id.calendar_analytics_comments);
            igLikes = itemView.findViewById(R.id.calendar_analytics_likes);
            moveToGridButton = itemView.findViewById(R.id.text_move_to_grid);
            deleteButton = itemView.findViewById(R.id.text_delete);
            uploadButton = itemView.findViewById(R.id.text_upload);
            copyCationButton = itemView.findViewById(R.id.text_copy_caption);
            copyScheduleCommentButton = itemView.findViewById(R.id.text_copy_schedule_comment);
            videoIndicator = itemView.findViewById(R.id.image_video_icon);
            reelIndicator = itemView.findViewById(R.id.image_reel_icon);
            multiIndicator = itemView.findViewById(R.id.image_multi_icon);
            autoPostIndicator = itemView.findViewById(R.id.auto_post_text);
            storyIndicator = itemView.findViewById(R.id.image_story_icon);
        }

    }
}
