/*
 * Holds the views of one grid cell and fills them from a Schedule. The adapter creates the holder,
 * and bind sets the thumbnail, status badge, type icons, selection mark and title. It also puts
 * the schedule on the image's tag, which the click handler reads back.
 */
package am.planogr.planogram.grid;

import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.R;
import am.planogr.planogram.instagramimport.reels.dragndrop.view.ScheduleImportItem;
import am.planogr.planogram.utils.AdapterImageLoader;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.view.grid.GridImageView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public class GridViewHolder extends AbstractDraggableItemViewHolder {
    GridImageView imageView;
    TextView status;
    FrameLayout container;
    View selectedIndicator;
    View autoPostIcon;
    View instagramIcon;
    ImageView videoIcon;
    ImageView reelIcon;
    View multiIcon;
    TextView titleText;
    /**
     * Written by the adapter when it binds the cell; -1 means the holder has not been bound yet.
     */
    public int position;

    public GridViewHolder(View view) {
        super(view);
        // Looks up all the child views once, so bind does no findViewById work when a cell is
        // recycled.
        initViews(view);
        position = -1;
    }

    private void initViews(View view) {
        container = view.findViewById(R.id.container);
        imageView = view.findViewById(R.id.image_grid_icon);
        status = view.findViewById(R.id.text_status);
        autoPostIcon = view.findViewById(R.id.image_auto_post_icon);
        videoIcon = view.findViewById(R.id.image_video_icon);
        reelIcon = view.findViewById(R.id.image_reel_icon);
        multiIcon = view.findViewById(R.id.image_multi_icon);
        instagramIcon = view.findViewById(R.id.image_instagram_icon);
        titleText = view.findViewById(R.id.schedule_title_text);
        selectedIndicator = view.findViewById(R.id.selected_indicator);
    }

    /**
     * Two-argument form binds as not selected. The import-item form unwraps its schedule. Both end
     * in the three-argument bind.
     */
    public void bind(Schedule schedule, View.OnClickListener listener) {
        bind(schedule, false, listener);
    }

    public void bind(ScheduleImportItem item, boolean isSelected, View.OnClickListener listener) {
        Schedule schedule = item.getSchedule();
        bind(schedule, isSelected, listener);
    }

    public void bind(Schedule schedule, boolean isSelected, View.OnClickListener listener) {
        new AtomicBoolean(isSelected);
        Context context = imageView.getContext();
        // Image loading goes through the shared loader, keyed on the schedule.
        AdapterImageLoader.getInstance().load(context, schedule, imageView);
        // The tag carries the schedule to the click callback, so each click handles the schedule
        // this cell shows.
        imageView.setTag(schedule);
        // Wrapping the listener lets a null listener make taps do nothing instead of throwing.
        imageView.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(v);
        });

        // Unscheduled wins over every status check. It shows the unscheduled badge in primary
        // colours, and the auto-post icon is always hidden.
        if (schedule.isUnscheduled()) {
            status.setVisibility(View.VISIBLE);
            status.setText(R.string.status_unscheduled);
            status.setTextColor(ContextCompat.getColor(context, com.talsalio.android.theme.R.color.color_on_primary));
            status.setBackgroundColor(ContextCompat.getColor(context, com.talsalio.android.theme.R.color.color_primary_light));
            autoPostIcon.setVisibility(View.GONE);
        }
        else if (schedule.getStatus().equals(1)) {
            status.setVisibility(View.VISIBLE);
            status.setText(R.string.status_scheduled);
            // Status 1 with a date already past is drawn in the theme's error colours; a future
            // date uses the secondary colours.
            if (schedule.getScheduleDate().before(Calendar.getInstance().getTime())) {
                status.setTextColor(MaterialColors.getColor(status, com.google.android.material.R.attr.colorOnError));
                status.setBackgroundColor(MaterialColors.getColor(status, android.R.attr.colorError));
            } else {
                status.setTextColor(ContextCompat.getColor(context, com.talsalio.android.theme.R.color.color_on_secondary));
                status.setBackgroundColor(ContextCompat.getColor(context, com.talsalio.android.theme.R.color.color_secondary));
            }

            // The auto-post icon shows only when auto-post data exists, the schedule is eligible
            // and its error text is empty.
            if (schedule.getAutoPost() != null
                && schedule.isAutoPostEligible()
                && TextUtils.isEmpty(schedule.getAutoPost().getError())) {
                autoPostIcon.setVisibility(View.VISIBLE);
            } else {
                autoPostIcon.setVisibility(View.GONE);
            }
        }
        else {
            // Any other status shows neither the badge nor the auto-post icon.
            autoPostIcon.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        }

        // The video icon is only for plain videos; multi posts and reels show their own icons
        // instead.
        ViewUtils.setVisible(schedule.isVideo() && !schedule.isMulti() && !schedule.isReel(), videoIcon);
        ViewUtils.setVisible(schedule.isReel(), reelIcon);
        // For reels the Instagram icon means posted; for other schedules it follows isInstagram.
        if (schedule.isReel()) {
            ViewUtils.setVisible(schedule.isPosted(), instagramIcon);
        } else {
            ViewUtils.setVisible(schedule.isInstagram(), instagramIcon);
        }
        ViewUtils.setVisible(schedule.isMulti(), multiIcon);
        // Every branch sets every indicator, so a recycled cell never keeps state from the
        // schedule it showed before.
        ViewUtils.setVisible(isSelected, selectedIndicator);

        // A reel's cover title is used first, then the display asset's title; with neither
        // present, the title view is hidden.
        if (schedule.isReel()
            && schedule.getReelsCover() != null
            && !TextUtils.isEmpty(schedule.getReelsCover().getTitle())) {
            titleText.setText(schedule.getReelsCover().getTitle());
            titleText.setVisibility(View.VISIBLE);
        }
        else if (schedule.getDisplayAsset() != null
                && !TextUtils.isEmpty(schedule.getDisplayAsset().getTitle())) {
            titleText.setText(schedule.getDisplayAsset().getTitle());
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }
}
