/*
 * Shows a fixed two-row list of schedule detail components, with a location-tag row at position 0
 * and a schedule-date row at position 1. getItemViewType maps each position to a view type,
 * onCreateViewHolder inflates the matching binding and wraps it in its component, and
 * onBindViewHolder gives every component the shared ScheduleStateManager and the current listener
 * before asking it to fill its views. Components register their change listener with the state
 * manager when attached to the window and unregister when detached, so schedule changes reach rows
 * while they are on screen. The nested listener interface is the set of callbacks and queries the
 * rows use to reach the hosting screen.
 */
package am.planogr.planogram.schedule.mvp.adapter;

import am.planogr.corelib.model.FacebookBusinessPage;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.ScheduleTag;
import am.planogr.corelib.model.TwitterAccount;
import am.planogr.planogram.databinding.ItemComponentLocationBinding;
import am.planogr.planogram.databinding.ItemComponentScheduleDateBinding;
import am.planogr.planogram.schedule.mvp.ScheduleStateManager;
import am.planogr.planogram.schedule.mvp.adapter.component.BaseComponent;
import am.planogr.planogram.schedule.mvp.adapter.component.LocationTagComponent;
import am.planogr.planogram.schedule.mvp.adapter.component.ScheduleDateComponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsalio.android.view.disabling.PGSwitchMaterial;

import java.util.Date;

public class ScheduleDetailComponentRecyclerAdapter extends RecyclerView.Adapter<BaseComponent> {

    /**
     * Returned by getItemViewType for any position other than 0 or 1; onCreateViewHolder has no
     * case for it and falls through to return null.
     */
    private static final int TYPE_INVALID = -1;
    private static final int TYPE_LOCATION = 0;
    private static final int TYPE_DATE = 1;

    private LayoutInflater inflater;
    private ScheduleDetailListener listener;
    /**
     * One manager shared by every row; it is handed to each component on bind rather than at
     * creation.
     */
    private ScheduleStateManager scheduleStateManager;

    public ScheduleDetailComponentRecyclerAdapter(Context context, ScheduleStateManager stateManager) {
        scheduleStateManager = stateManager;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The field is read each time a row is bound, so set it before the list is laid out; a
     * component keeps whatever value was current when it was last bound.
     */
    public void setScheduleDetailListener(ScheduleDetailListener scheduleDetailListener) {
        this.listener = scheduleDetailListener;
    }

    @Override
    public BaseComponent onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType produced for the position, so position 0 yields a
        // LocationTagComponent and position 1 a ScheduleDateComponent.
        switch (viewType) {
            case TYPE_DATE:
                // attachToParent is false because RecyclerView adds the item view itself;
                // inflating with true would attach it twice.
                ItemComponentScheduleDateBinding dateBinding = ItemComponentScheduleDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ScheduleDateComponent(dateBinding);
            case TYPE_LOCATION:
                ItemComponentLocationBinding locationBinding = ItemComponentLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new LocationTagComponent(locationBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseComponent holder, int position) {
        // init stores the manager and listener and registers the component's change listener, so
        // bind and later schedule updates can both reach the listener.
        holder.init(scheduleStateManager, listener);
        holder.bind();
    }

    @Override
    public void onViewDetachedFromWindow(BaseComponent holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops schedule updates reaching a row that has scrolled off or been removed, pairing
        // with the registration in onViewAttachedToWindow.
        holder.unregisterStateListener();
    }

    @Override
    public void onViewAttachedToWindow(BaseComponent holder) {
        super.onViewAttachedToWindow(holder);
        // Re-registers a row that comes back on screen, so it resumes receiving schedule changes
        // without being re-bound.
        holder.registerStateListener();
    }

    @Override
    public int getItemCount() {
        // Fixed count that matches the two cases in getItemViewType; adding a row means changing
        // this count, getItemViewType and onCreateViewHolder together.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_LOCATION;
            case 1:
                return TYPE_DATE;
            default:
                return TYPE_INVALID;
        }
    }

    /**
     * Implemented by the host screen; components call it for user actions and for flags that
     * decide what they show. LocationTagComponent uses onLocationClicked and onLocationTagRemoved.
     */
    public interface ScheduleDetailListener {

        boolean isBusinessUserOnPaidPlan();

        void showAutoPostErrorsDisabled();

        void showNotificationsDisabled();

        void showManualPostRemindersDisabled();

        boolean areAutoPostErrorsEnabled();

        boolean areNotificationsEnabled();

        boolean areManualPostRemindersEnabled();

        void retryUploads();

        void onAutoPostClickedWhenBlocked(View view);

        void onPostNowClicked();

        void onAutoPostTextClicked();

        void onAutoPostLearnMoreClicked();

        boolean isAssetsStillUploading();

        void onAutoPostSwitchToggled(View view, boolean isChecked);

        void reauthenticateUserAsBusiness(InstagramUser user);

        void reauthenticateToken(InstagramUser user);

        void onFacebookAutoPostSwitchToggled(PGSwitchMaterial view, boolean isChecked);

        void onFacebookAutoPostTextClicked();

        void onEditFacebookPostClicked(Schedule schedule);

        FacebookBusinessPage getFacebookBusinessPage();

        boolean shouldEnableFacebookRow();

        boolean isFacebookEditsEnabled();

        void onLocationClicked();

        void showDatePicker(Date scheduleDate);

        void onLocationTagRemoved(ScheduleTag scheduleTag);

        String getAutoPostEligibleRatio();

        boolean shouldWarnAboutNotificationConfiguration();

        void onTwitterAutoPostSwitchToggled(boolean isChecked);

        void onTwitterAutoPostTextClicked();

        void onEditTwitterPostClicked(Schedule schedule);

        TwitterAccount getTwitterAccount();

        boolean shouldEnableTwitterRow();

        boolean isTwitterEditsEnabled();

        void onTwitterUserHandleClicked();

        void onShareToFeedSwitchToggled(boolean isChecked);

        void onPinterestAutoPostSwitchClicked();

        void onLinkedInAutoPostSwitchClicked();

        boolean checkPinterestExperimentEnabled();

        boolean checkLinkedInExperimentEnabled();

        void onScheduleReminderInfoClicked(View view);

        boolean isCroppingEnabled();

        boolean isVideoAutoPostEnabled();

        String getAutoPostVideoEligibleRatio();

        void stopScheduling();

        boolean isScheduling();

        boolean canAutoPost();

        boolean shouldShowAutoPost();

        boolean validateAspectRatio(ScheduleAsset scheduleAsset);

        void validateFacebookToken(InstagramUser instagramUser);
    }

}
