/*
 * Binds one schedule's reminder date, its Instagram auto-post switch and the Facebook, Twitter,
 * LinkedIn and Pinterest rows into a list item, and gathers every auto-post problem into a paged
 * list of error cases. bind() reads the user's edit permission and the schedule from the inherited
 * scheduleStateManager, sets switch states and error cases, and then wires the click listeners.
 * stateChangedListener, returned by getScheduleChangedListener, rebuilds visibility, switches and
 * errors whenever the schedule changes. Every error goes through one AutoPostErrorCaseAdapter
 * keyed by AutoPostErrorType, and its onNotifyItemChanges callback shows or hides the pager and
 * the page counter. User actions are forwarded to scheduleDetailListener, and the schedule switch
 * also writes the scheduled flag and date back to scheduleStateManager.
 */
package am.planogr.planogram.schedule.mvp.adapter.component;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader;
import am.planogr.corelib.extensions.ViewExtensions;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.AutoPost;
import am.planogr.corelib.model.AutoPostError;
import am.planogr.corelib.model.FacebookAutoPost;
import am.planogr.corelib.model.FacebookBusinessPage;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.TwitterAccount;
import am.planogr.corelib.model.TwitterAutoPost;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ItemComponentScheduleDateBinding;
import am.planogr.planogram.schedule.mvp.ScheduleStateManager;
import am.planogr.planogram.schedule.mvp.adapter.AutoPostErrorCaseAdapter;
import am.planogr.planogram.schedule.mvp.adapter.AutoPostErrorType;
import am.planogr.planogram.schedule.mvp.adapter.ItemsChangesAction;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds one binding for its whole life. The error pager is set up once in the constructor, while
 * bind() and stateChangedListener may run many times, so each bind replaces the click listeners
 * set by the one before.
 */
public class ScheduleDateComponent extends BaseComponent {

    private static final String TAG = "ScheduleDateComponent";

    private ItemComponentScheduleDateBinding binding;

    /**
     * The English locale fixes month names and the AM/PM marker whatever the device language is.
     * The pattern gives an abbreviated month, a two-digit day, a four-digit year and a 12-hour
     * time with minutes.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * The only store of error cases for this item. Every add and remove goes through it, so it
     * must exist before bind() or stateChangedListener runs.
     */
    private AutoPostErrorCaseAdapter adapter;

    /**
     * Starts false and is refreshed from the current user on each bind; while false, taps on the
     * date text do nothing.
     */
    private boolean canEdit;

    public ScheduleDateComponent(ItemComponentScheduleDateBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        this.dateFormatter = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH);

        this.canEdit = false;

        // Building the adapter here guarantees it exists before any later addAutoPostErrorCase or
        // removeAutoPostErrorCase call.
        this.initAutoPostFailWarningsContent();
    }

    private void initAutoPostFailWarningsContent() {
        // This context is cast to AppCompatActivity below, so the item must be inflated with an
        // activity context or the cast throws ClassCastException.
        Context context = binding.getRoot().getContext();
        // The adapter calls back into these methods from its error items; each one forwards to
        // scheduleDetailListener, except onNotifyItemChanges, which updates this item's own views.
        ItemsChangesAction errorActionsListener = new ItemsChangesAction() {
            @Override
            public void onRetryUpload() {
                scheduleDetailListener.retryUploads();
            }

            @Override
            public void onFbAccountTypeErrorClick() {
                // Both re-authentication actions pass the Instagram user that AccountManager holds
                // at the time of the tap.
                scheduleDetailListener.reauthenticateUserAsBusiness(AccountManager.getInstance().getInstagramUser());
            }


            @Override
            public void onErrorItemClick() {
                scheduleDetailListener.onAutoPostTextClicked();
            }

            @Override
            public void onNotifyItemChanges(int itemCount) {
                // Example: itemCount 0 hides the pager and the counter; 1 shows the pager but
                // hides the counter; 3 shows both, with the counter reading "1/3" on the first
                // page.
                boolean isMoreThanOneError = itemCount > 1;
                boolean listShouldBeNotEmpty = itemCount != 0;
                ViewUtils.setVisible(listShouldBeNotEmpty, true, binding.errorContentPager);
                ViewUtils.setVisible(isMoreThanOneError, true, binding.warningsInfoContent);
                setWarningCountInfo();
            }

            @Override
            public void onFbReauthorizationErrorClick() {
                scheduleDetailListener.reauthenticateToken(AccountManager.getInstance().getInstagramUser());
            }

        };
        adapter = new AutoPostErrorCaseAdapter((AppCompatActivity)context,errorActionsListener);
        binding.errorContentPager.setAdapter(adapter);

        // The counter is refreshed on every scroll callback, so it follows the user's swipe rather
        // than waiting for the page to settle.
        binding.errorContentPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                setWarningCountInfo();
            }
        });

        // Prev and next move one page with smooth scrolling; ViewPager2 clamps an index below 0 or
        // past the last page, so taps at either end stay put.
        binding.prevIcon.setOnClickListener(v -> binding.errorContentPager.setCurrentItem(binding.errorContentPager.getCurrentItem() - 1,true));
        binding.nextIcon.setOnClickListener(v -> binding.errorContentPager.setCurrentItem(binding.errorContentPager.getCurrentItem() + 1,true));

        setWarningCountInfo();
    }

    private void setWarningCountInfo() {
        // The counter is 1-based: currentItem 0 with three cases reads "1/3", and currentItem 2
        // reads "3/3".
        String pages = String.format(Locale.ENGLISH,"%d/%d",binding.errorContentPager.getCurrentItem()+1,adapter.getItemCount());
        binding.warningsCountInfo.setText(pages);
    }

    /**
     * The auto-post row and its divider are always shown or hidden together.
     */
    private void showAutoPostRow(boolean visible) {
        ViewUtils.setVisible(visible, binding.layoutAutoPost, binding.divider);
    }

    private void showShareToFeedRow(boolean visible) {
        ViewUtils.setVisible(visible, binding.shareToFeedLayout);
    }


    private void showFacebookAutoPost(boolean visible) {
        ViewUtils.setVisible(visible, binding.layoutFacebookAutoPost, binding.dividerMiddle);
    }

    private void showTwitterAutoPost(boolean visible) {
        ViewUtils.setVisible(visible, binding.layoutTwitterAutoPost, binding.middleTwoDivider);
    }

    private void showLinkedinAutoPost(boolean visible){
        ViewUtils.setVisible(visible, binding.linkedinWrapper);
    }

    private void showPinterestAutoPost(boolean visible){
        ViewUtils.setVisible(visible, binding.pinterestWrapper);
    }

    private void enableFacebookAutoPost(boolean enabled) {
        // Inverted on purpose: passing false blocks the switch. A blocked switch runs its
        // whenBlocked callback, set in bindEventActions, which shows a tooltip.
        binding.facebookAutoPostSwitch.setBlocked(!enabled);
    }

    private void enableFacebookEdits(boolean enabled) {
        // Only the visibility of the edit label is set here; its text comes from
        // showFacebookEdits.
        ViewUtils.setVisible(enabled, binding.editFacebookPost);
    }

    private void showFacebookEdits() {
        // The label reads the "edited" string only when the schedule reports its Facebook post as
        // modified, and an empty string otherwise.
        final boolean isModified = scheduleStateManager.getSchedule().isFbModified();
        binding.editFacebookPost.setText(isModified ?
                binding.editFacebookPost.getResources().getString(R.string.edited) : "");
    }

    private void enableTwitterAutoPost(boolean enabled) {
        binding.twitterAutoPostSwitch.setBlocked(!enabled);
    }

    /**
     * bind() passes isDraft(), so a draft schedule hides the whole item view while its views are
     * still populated underneath.
     */
    private void hideEntireComponent(boolean ui) {
        ViewUtils.setVisible(!ui, itemView);
    }

    private void enableTwitterEdits(boolean enabled) {
        ViewUtils.setVisible(enabled, binding.editTwitterPost);
    }

    private void showTwitterEdits() {
        // This mirrors showFacebookEdits but reads the schedule's Twitter modified flag.
        final boolean isModified = scheduleStateManager.getSchedule().isTwitterModified();
        binding.editTwitterPost.setText(isModified ?
                binding.editTwitterPost.getResources().getString(R.string.edited) : "");
    }

    /**
     * onClick Actions are bound here: Action Events
     */
    private void bindEventActions(Schedule schedule) {

        // This runs at the end of every bind, so each listener replaces the one before instead of
        // stacking. The schedule captured by the date-text lambda is the one from that bind.
        binding.scheduleInfoIv.setOnClickListener((v) -> showScheduleInfoToolTip(binding.scheduleInfoIv));

        // On a rebind, the listener from the previous bind is still attached when bind() calls
        // setChecked on this switch, so a change in value fires it there.
        binding.scheduleDateSwitch.setOnCheckedChangeListener(scheduleSwitchListener);

        binding.scheduleDateText.setOnClickListener((View v) -> {
            // The checks run in order: disabled notifications are reported first, then disabled
            // manual post reminders. Only when both are enabled and the switch is on does the
            // picker open at the captured schedule's date.
            if (!canEdit) return;

            if (!scheduleDetailListener.areNotificationsEnabled()) {
                scheduleDetailListener.showNotificationsDisabled();
            } else if (!scheduleDetailListener.areManualPostRemindersEnabled()) {
                scheduleDetailListener.showManualPostRemindersDisabled();
            } else if (binding.scheduleDateSwitch.isChecked()) {
                scheduleDetailListener.showDatePicker(schedule.getScheduleDate());
            }


        });
        binding.autoPostText.setOnClickListener((v) -> scheduleDetailListener.onAutoPostTextClicked());
        binding.facebookAutoPostText.setOnClickListener((v) -> scheduleDetailListener.onFacebookAutoPostTextClicked());

        // When the switch is blocked, a tap shows the auto-post tooltip anchored to it instead of
        // toggling it.
        binding.scheduleAutoPostSwitch.whenBlocked(() -> showAutoPostTooltip(binding.scheduleAutoPostSwitch));
        binding.scheduleAutoPostSwitch.setOnCheckedChangeListener(
                (button, isChecked) -> scheduleDetailListener.onAutoPostSwitchToggled(binding.scheduleAutoPostSwitch, isChecked));

        binding.shareToFeedSwitch.setOnCheckedChangeListener(
                (button, isChecked) -> scheduleDetailListener.onShareToFeedSwitchToggled(isChecked));

        binding.facebookAutoPostSwitch.whenBlocked(() -> showAutoPostTooltip(binding.facebookAutoPostSwitch));
        binding.facebookAutoPostSwitch.setOnCheckedChangeListener(
                (button, isChecked) -> scheduleDetailListener.onFacebookAutoPostSwitchToggled(binding.facebookAutoPostSwitch, isChecked));
        // The schedule is read from scheduleStateManager at click time, so the editor gets the
        // current state and not the bind-time copy.
        binding.editFacebookPost.setOnClickListener((v) -> scheduleDetailListener.onEditFacebookPostClicked(scheduleStateManager.getSchedule()));

        // The handle, the whole Twitter row and the chevron all open the same Twitter account
        // handler.
        binding.linkedTwitterAccount.setOnClickListener((v) -> scheduleDetailListener.onTwitterUserHandleClicked());
        binding.layoutTwitterAutoPost.setOnClickListener((v) -> scheduleDetailListener.onTwitterUserHandleClicked());
        binding.twitterUnlinkHintChevron.setOnClickListener((v) -> scheduleDetailListener.onTwitterUserHandleClicked());
        binding.twitterAutoPostSwitch.whenBlocked(() -> showAutoPostTooltip(binding.twitterAutoPostSwitch));
        binding.twitterAutoPostSwitch.setOnCheckedChangeListener(
                (button, isChecked) -> scheduleDetailListener.onTwitterAutoPostSwitchToggled(isChecked));
        binding.editTwitterPost.setOnClickListener((v) -> scheduleDetailListener.onEditTwitterPostClicked(scheduleStateManager.getSchedule()));

        // The LinkedIn and Pinterest switches only notify the listener: each click is followed by
        // setChecked(false), so neither switch stays on in this component.
        binding.linkedinAutoPostSwitch.setOnClickListener((v) ->
        {
            scheduleDetailListener.onLinkedInAutoPostSwitchClicked();
            binding.linkedinAutoPostSwitch.setChecked(false);
        });

        binding.pinterestAutoPostSwitch.setOnClickListener((v) ->
        {
            scheduleDetailListener.onPinterestAutoPostSwitchClicked();
            binding.pinterestAutoPostSwitch.setChecked(false);
        });

    }

    /**
     * Turning the switch on may be cut short: when the listener asks for a notification check and
     * notifications are off, the state is reset to unscheduled with a null date. It then returns
     * early, so the date text visibility at the end is left unchanged in that case.
     */
    private final CompoundButton.OnCheckedChangeListener scheduleSwitchListener = (buttonView, isChecked) -> {
        if (isChecked) {

            if (scheduleDetailListener.shouldWarnAboutNotificationConfiguration()) {
                // Only display coach marks if notifications are properly configured
                if (!scheduleDetailListener.areNotificationsEnabled()) {
                    scheduleDetailListener.showNotificationsDisabled();
                    scheduleStateManager.setIsScheduled(false);
                    scheduleStateManager.setScheduleDate(null);
                    return;
                } else if (!scheduleDetailListener.areManualPostRemindersEnabled()) {
                    // Only display this coach mark if manual post reminders are not enabled
                    Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                    // Both coach marks are posted 500 ms later on the main looper, so they run
                    // after this listener returns. Both can be queued in the same toggle.
                    mainThreadHandler.postDelayed(() -> scheduleDetailListener.showManualPostRemindersDisabled(), 500);
                }

                // Display a coach mark about auto-post failure notifications if not enabled
                if (!scheduleDetailListener.areAutoPostErrorsEnabled()) {
                    Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                    mainThreadHandler.postDelayed(() -> scheduleDetailListener.showAutoPostErrorsDisabled(), 500);
                }
            }

            Date scheduleDate = scheduleStateManager.getSchedule().getScheduleDate();
            if (scheduleDate == null) {
                // Automatically set this for 6 minutes from now
                scheduleDate = new Date(Calendar.getInstance().getTimeInMillis() + 6 * 60 * 1000);
            }

            scheduleDetailListener.showDatePicker(scheduleDate);
            // Only the scheduled flag is set here; the date itself is not stored by this listener.
            scheduleStateManager.setIsScheduled(true);
        } else {
            // Switching off clears both the flag and the date, so a later switch-on starts the
            // picker again from now plus six minutes.
            scheduleStateManager.setIsScheduled(false);
            scheduleStateManager.setScheduleDate(null);
        }

        ViewUtils.setVisible(isChecked, binding.scheduleDateText);
    };

    private void showScheduleInfoToolTip(View view) {
        scheduleDetailListener.onScheduleReminderInfoClicked(view);
    }

    private void showAutoPostTooltip(View view) {
        scheduleDetailListener.onAutoPostClickedWhenBlocked(view);
    }

    @Override
    public void bind() {
        // The permission is re-read on every bind, so a role change takes effect the next time the
        // item binds.
        canEdit = AccountManager.getInstance().getPlanogramUser().canEditSchedule();
        Schedule schedule = scheduleStateManager.getSchedule();

        hideEntireComponent(schedule.isDraft());

        AutoPost autoPost = schedule.getAutoPost();

        // The date text is visible and formatted only for scheduled schedules; otherwise it is
        // GONE and keeps its old text.
        if (schedule.isScheduled()) {
            Date scheduleDate = schedule.getScheduleDate();

            binding.scheduleDateText.setVisibility(View.VISIBLE);
            binding.scheduleDateText.setText(dateFormatter.format(scheduleDate));
        } else {
            binding.scheduleDateText.setVisibility(View.GONE);
        }

        // The label and info icon are set, then the Instagram auto-post errors are added, before
        // any other network's state is computed.
        updateScheduleTextUI(autoPost, schedule);

        checkAutoPostError(autoPost);

        binding.scheduleDateSwitch.setChecked(schedule.isScheduled());

        // bind() never sets the Instagram switch itself, so the Facebook and Twitter states below
        // follow whatever the last stateChangedListener run left on it.
        enableFacebookAutoPost(!binding.scheduleAutoPostSwitch.isBlocked());

        FacebookAutoPost facebookAutoPost = schedule.getFacebookAutoPost();
        FacebookBusinessPage selectedPage = scheduleDetailListener.getFacebookBusinessPage();
        // Example: Instagram switch on and a Facebook auto post that is enabled gives checked; a
        // null Facebook auto post, or the Instagram switch off, gives unchecked.
        binding.facebookAutoPostSwitch.setChecked(binding.scheduleAutoPostSwitch.isChecked() &&
                facebookAutoPost != null && facebookAutoPost.isEnabled());

        binding.facebookAutoPostText.setText(R.string.auto_post_facebook);
        String facebookPageTitle = selectedPage != null ? selectedPage.getPageName() : null;
        // With no page selected, the text is set to null and the view is hidden in the next step.
        binding.facebookBusinessPageText.setText(facebookPageTitle);
        ViewUtils.setVisible(selectedPage != null, binding.facebookBusinessPageText);

        // The FACEBOOK_AUTO_POST case is removed when the error is gone, so a cleared error
        // disappears on rebind.
        if(facebookAutoPost != null && facebookAutoPost.getError() != null) {
            addAutoPostErrorCase(facebookAutoPost.getError(),null,null,AutoPostErrorType.FACEBOOK_AUTO_POST);
        } else {
            removeAutoPostErrorCase(AutoPostErrorType.FACEBOOK_AUTO_POST);
        }


        // Edits are offered only for uploaded schedules that have a selected page and have
        // Facebook edits enabled.
        enableFacebookEdits(schedule.isUploaded() && selectedPage != null &&
                scheduleDetailListener.isFacebookEditsEnabled());
        showFacebookEdits();

        TwitterAutoPost twitterAutoPost = schedule.getTwitterAutoPost();
        // A Twitter error adds its case and also forces the Twitter switch off.
        if(twitterAutoPost != null && twitterAutoPost.hasError()) {
            addAutoPostErrorCase(twitterAutoPost.getError(),null,null,AutoPostErrorType.TWITTER_AUTO_POST);
            binding.twitterAutoPostSwitch.setChecked(false);
        } else {
            removeAutoPostErrorCase(AutoPostErrorType.TWITTER_AUTO_POST);
        }

        // Twitter auto post
        enableTwitterAutoPost(!binding.scheduleAutoPostSwitch.isBlocked());
        // handleTwitterState sets the Twitter switch block again and recomputes the switch, the
        // account handle, edits and limit errors.
        handleTwitterState(schedule);

        // LinkedIn
        showLinkedinAutoPost(scheduleDetailListener.shouldShowAutoPost() &&
                scheduleDetailListener.isBusinessUserOnPaidPlan() &&
                scheduleDetailListener.checkLinkedInExperimentEnabled());

        // Pinterest
        showPinterestAutoPost(scheduleDetailListener.shouldShowAutoPost() &&
                scheduleDetailListener.isBusinessUserOnPaidPlan() &&
                scheduleDetailListener.checkPinterestExperimentEnabled());

        // Assign all onclick behavior
        bindEventActions(schedule);
    }

    /**
     * Returns true whenever the auto post reports an error, even when no case is added. Local
     * errors are added first. After that, at most one of these applies, in priority order:
     * Facebook re-auth, account type, aspect ratio when cropping is on, multiple errors when video
     * auto post is on, and a generic message.
     */
    private boolean checkAutoPostError(AutoPost autoPost){
        // show error box on auto post if needed
        if (autoPost != null && autoPost.hasError()) {
            String errorMessage = autoPost.getError();
            // add local errors
            if (autoPost.getLocalErrors() != null && autoPost.getLocalErrors().size() > 0) {
                addMultipleAutoPostErrors(autoPost.getLocalErrors());
            }


            // First we check is there any auth issue (user needs to re-authenticate)
            if (autoPost.hasFbReauthorizationRequired()) {

                // Example: the server message, then a space, then the re-auth prompt string, all
                // filed under FACEBOOK_RE_AUTH.
                errorMessage += " " +
                        binding.autoPostText.getContext().getString(R.string.str_fb_re_auth_now);
                addAutoPostErrorCase(errorMessage,null,null,AutoPostErrorType.FACEBOOK_RE_AUTH);

            }
            // IF we not fixed this issue we check is there any problem with account type
            // for auto-posting
            else if (autoPost.hasAccountTypeError()) {

                errorMessage += " " + binding.autoPostText.getContext()
                        .getString(R.string.error_ig_convert_creator);

                addAutoPostErrorCase(errorMessage,null,null,AutoPostErrorType.FACEBOOK_ACCOUNT_TYPE);
            }
            // Is there any aspect ratio error
            else if (scheduleDetailListener.isCroppingEnabled() && autoPost.hasAspectRatioError()) {
                // Any code other than 117 takes the image ratio and the image aspect-ratio
                // message.
                boolean hasVideoAutoPostError = autoPost.getCode() == 117; // 117 video aspect ratio error
                String ratioInfo = hasVideoAutoPostError ?
                        scheduleDetailListener.getAutoPostVideoEligibleRatio() :
                        scheduleDetailListener.getAutoPostEligibleRatio();

                // The server message is replaced, not extended, by the formatted resource.
                // Html.fromHtml(...).toString() drops the markup and keeps the plain text.
                errorMessage = Html.fromHtml(binding.layoutAutoPost.getContext().getString(
                        hasVideoAutoPostError ? R.string.error_video_aspect_ratio : R.string.error_aspect_ratio,
                        ratioInfo)).toString();

                addAutoPostErrorCase(errorMessage,null,null,AutoPostErrorType.ASPECT_RATIO);
            }
            // Any Video autopost errors
            else if (scheduleDetailListener.isVideoAutoPostEnabled() && autoPost.hasMultipleErrors()) {
                addMultipleAutoPostErrors(autoPost.getErrors());
            }
            // Something else
            else if (StringUtils.isNoneBlank(errorMessage)) {

                // Only this generic case carries the auto post's help link to the adapter.
                addAutoPostErrorCase(errorMessage,autoPost.getHelpLink(),null,AutoPostErrorType.FACEBOOK_ADMIN_PAGE);

            }


            return true;
        }
        return false;
    }

    private void addMultipleAutoPostErrors(List<AutoPostError> autoPostErrors){
        // Every error in the list is added under MULTIPLE_ERROR with its own code, so the adapter
        // receives one call per error.
        for(AutoPostError autoPostError:autoPostErrors){
            addAutoPostErrorCase(autoPostError.getError(), null, autoPostError.getCode(),AutoPostErrorType.MULTIPLE_ERROR);
        }

    }

    /**
     * An upload counts as failed only when the schedule is not uploaded, the display asset (if
     * any) no longer needs uploading, and no assets are still uploading. Then the retry case is
     * added and true is returned, which makes the state listener stop early.
     */
    private boolean hasUploadFailed(Schedule schedule) {
        if (schedule.isUploaded()) {
            return false;
        }


        // A null display asset skips this check and falls through to the uploading check.
        if (schedule.getDisplayAsset() != null) {
            if (schedule.getDisplayAsset().needsUpload()) {
                return false;
            }
        }

        if (scheduleDetailListener.isAssetsStillUploading()) {
            return false;
        }

        Context context = binding.layoutAutoPost.getContext();
        String error = context.getString(R.string.asset_upload_failed,
                context.getString(schedule.isVideo() ? com.talsalio.ui.resources.R.string.video
                        : com.talsalio.ui.resources.R.string.image));

        // The message is the upload-failed text naming video or image, then a space and the
        // upper-cased retry label; upper-casing uses the default locale.
        error += " " + context.getString(R.string.retry).toUpperCase();

        // This calls the adapter directly, with the same effect as addAutoPostErrorCase.
        adapter.addErrorCase(error,null,null,AutoPostErrorType.RETRY_UPLOAD);

        return true;
    }

    private void updateScheduleTextUI(AutoPost autoPost, Schedule schedule) {

        // When Instagram auto post is active and allowed, the info icon hides. The label reads
        // "schedule at" once a date exists or the schedule is scheduled, and otherwise plain
        // "schedule". Without auto post, the fallback label is "schedule a reminder" and the icon
        // shows.
        if (autoPost != null && autoPost.isEnabled() && scheduleDetailListener.canAutoPost() && schedule.isEligibleForAutoPost()) {
            binding.scheduleInfoIv.setVisibility(View.GONE);
            if (schedule.isScheduled() || schedule.getScheduleDate() != null) {
                binding.labelSchedule.setText(R.string.schedule_at);
            } else {
                binding.labelSchedule.setText(R.string.schedule);
            }
        } else {
            if (schedule.isScheduled() || schedule.getScheduleDate() != null) {
                binding.labelSchedule.setText(R.string.schedule_at);
            } else {
                binding.labelSchedule.setText(R.string.schedule_a_reminder);
            }
            binding.scheduleInfoIv.setVisibility(View.VISIBLE);
        }
    }

    private void handleNoUploads(Schedule schedule) {
        LogInstrumentation.i(TAG,"handleNoUploads: _1");

        // Share-to-feed and the Twitter switch are blocked unless an auto post exists and
        // auto-posting is allowed. The state listener may call this twice in one run with the same
        // result.
        boolean isEnabled = schedule.getAutoPost() != null && scheduleDetailListener.canAutoPost();
        binding.shareToFeedSwitch.setBlocked(!isEnabled);
        enableTwitterAutoPost(isEnabled);
    }

    private void handleTwitterState(Schedule schedule) {
        TwitterAutoPost twitterAutoPost = schedule.getTwitterAutoPost();
        TwitterAccount twitterAccount = scheduleDetailListener.getTwitterAccount();
        // A null account leaves the name null, which drives the row's enabled state, handle
        // visibility and edit availability below.
        String twitterName = twitterAccount == null ? null : twitterAccount.getUsername();

        enableTwitterAutoPost(!binding.scheduleAutoPostSwitch.isBlocked());
        // Checked only when all hold: the Instagram switch is on, the Twitter auto post is
        // enabled, and the linked account exists with a valid token.
        binding.twitterAutoPostSwitch.setChecked(binding.scheduleAutoPostSwitch.isChecked() &&
                twitterAutoPost != null && twitterAutoPost.isEnabled() &&
                twitterAccount != null && twitterAccount.hasValidToken());

        binding.twitterAutoPostText.setText(R.string.auto_post_twitter);
        binding.layoutTwitterAutoPost.setEnabled(twitterName != null);
        ViewUtils.setVisible(twitterName != null, false,
                binding.linkedTwitterAccount,
                binding.twitterUnlinkHintChevron);
        // With no linked account the text becomes null and the handle and chevron are hidden by
        // the call above.
        binding.linkedTwitterAccount.setText(twitterName);

        enableTwitterEdits(schedule.isUploaded() && twitterName != null &&
                scheduleDetailListener.isTwitterEditsEnabled());
        showTwitterEdits();

        // This runs after the switch is set, because both limit checks depend on the switch being
        // checked.
        checkTwitterAttachmentLimit(schedule);
    }

    private void checkTwitterAttachmentLimit(Schedule schedule) {
        // Both limit errors are reported only while the Twitter switch is on. When it is off, both
        // cases are removed.
        boolean isEnableTwitterAuto = binding.twitterAutoPostSwitch.isChecked();

        // More than four attachments exceed the tweet limit
        boolean showAttachmentError = false;
        if(isEnableTwitterAuto) {
            // Example: five assets with the switch on adds the attachment-limit case; four assets
            // removes it.
            showAttachmentError = schedule.getAssets().size() > 4;
        }

        int maxTwitterCaption = SharedPreferencesManager.getInstance()
                .getServerSettings()
                .getTwitterMaxCaptionLength();
        String currentTwitterCaption = schedule.getTwitterCaption();
        // Length is counted in UTF-16 units. Example: with a server maximum of 100, a 120-unit
        // caption raises the caption-limit case if the switch is on.
        boolean showCaptionError = currentTwitterCaption.length() > maxTwitterCaption;

        handleTwitterAutoPostError(showAttachmentError,isEnableTwitterAuto && showCaptionError);
    }

    private void handleTwitterAutoPostError(boolean attachmentLimit, boolean captionLimit) {
        handleAutoPostErrorVisibility(
                attachmentLimit,
                getErrorMessage(AutoPostErrorType.TWITTER_ATTACHMENT_LIMIT),
                AutoPostErrorType.TWITTER_ATTACHMENT_LIMIT);

        handleAutoPostErrorVisibility(
                captionLimit,
                getErrorMessage(AutoPostErrorType.TWITTER_CAPTION_LIMIT),
                AutoPostErrorType.TWITTER_CAPTION_LIMIT);
    }

    /**
     * Adding or removing by type keeps each case in step with its condition on every run, so a
     * fixed limit clears its message.
     */
    private void handleAutoPostErrorVisibility(boolean shouldAddAutoPostError, String errorMessage, AutoPostErrorType type){
        if (shouldAddAutoPostError) {
            addAutoPostErrorCase(errorMessage,null,null,type);
        }  else {
            removeAutoPostErrorCase(type);
        }
    }

    private void addAutoPostErrorCase(String error, String helpLink, Integer errorCode, AutoPostErrorType type) {
        adapter.addErrorCase(error, helpLink, errorCode,type);
    }

    private void removeAutoPostErrorCase(AutoPostErrorType type) {
        // The case is removed by type, so callers need no handle to the case they added earlier.
        adapter.removeErrorCase(type);
    }

    private void removeAllAutoPostErrors() {
       // stateChangedListener calls this first, so every run rebuilds the error list from nothing.
       adapter.removeAllErrors();
    }

    /**
     * Only the two Twitter limit types have messages here; any other type returns null.
     */
    private String getErrorMessage(AutoPostErrorType type) {
        String message = null;
        switch (type) {
            case TWITTER_ATTACHMENT_LIMIT: {
                message = binding.getRoot().getResources().getString(R.string.twitter_attachment_limit);
                break;
            }
            case TWITTER_CAPTION_LIMIT: {
                message = binding.getRoot().getResources().getString(R.string.twitter_caption_limit);
                break;
            }
        }
        return message;
    }



    /**
     * Hands the state listener to the base class.
     */
    @Override
    ScheduleStateManager.OnScheduleChangedListener getScheduleChangedListener() {
        return this.stateChangedListener;
    }

    /**
     * Runs with each changed schedule. Order matters: the Instagram switch is settled before the
     * Facebook and Twitter switches, which copy its checked state. Returning early after a failed
     * upload skips the story and aspect checks, the blocked-switch reset and the Facebook and
     * Twitter updates for that run.
     */
    private final ScheduleStateManager.OnScheduleChangedListener stateChangedListener = (schedule) -> {
        Date scheduleDate = schedule.getScheduleDate();

        showAutoPostRow(scheduleDetailListener.shouldShowAutoPost());
        showShareToFeedRow(scheduleDetailListener.shouldShowAutoPost() && schedule.isReel());
        showFacebookAutoPost(scheduleDetailListener.shouldEnableFacebookRow());
        showTwitterAutoPost(scheduleDetailListener.shouldEnableTwitterRow());

        // Clearing first means every case still shown after this run was added again by this run.
        removeAllAutoPostErrors();

        ViewExtensions.setCheckedQuietly(binding.scheduleDateSwitch,
                scheduleDate != null,
                scheduleSwitchListener);
        ViewUtils.setVisible(scheduleDate != null
                , binding.scheduleDateText);

        // Change the users label based on whether they've scheduled a date
        binding.labelSchedule.setText(scheduleDate == null
                ? R.string.schedule
                : R.string.schedule_at);

        // The fallback to now only fills the hidden date text; the schedule's own date stays null.
        if (scheduleDate == null) {
            scheduleDate = new Date();
        }
        binding.scheduleDateText.setText(dateFormatter.format(scheduleDate));

        AutoPost autoPost = schedule.getAutoPost();

        // A disabled default keeps autoPost non-null for every use below, so no further null
        // checks are needed.
        if (autoPost == null) {
            // If there is no auto post we just use a default one
            autoPost = new AutoPost.Builder()
                    .isEnabled(Boolean.FALSE)
                    .create();
        }

        updateScheduleTextUI(autoPost,schedule);

        // Sets the share-to-feed and Twitter blocks before the Instagram switch is decided; the
        // branches below may call it again.
        handleNoUploads(schedule);

        boolean isUploaded = schedule.isUploaded();
        // Errors are added here, after the clear above, and the result decides both the Instagram
        // switch and whether the upload checks run.
        boolean autoPostHasError = checkAutoPostError(autoPost);

        binding.autoPostText.setText(R.string.auto_post_instagram);
        // Example: an enabled auto post whose schedule is not yet uploaded leaves the switch
        // unchecked, as does any reported error.
        binding.scheduleAutoPostSwitch.setChecked(isUploaded && autoPost.isEnabled() && !autoPostHasError);

        binding.shareToFeedSwitch.setChecked(scheduleStateManager.isShareToFeed());

        // Upload and processing states are only examined when the auto post reported no error.
        if (!autoPostHasError) {
            AssetBaseLoader loader =
                    (AssetBaseLoader)AssetManager.getInstance().getLoader(schedule.getDisplayAsset());
            Context context = binding.autoPostText.getContext();
            if (schedule.isSinglePhoto() && schedule.isEligibleForAutoPost()) {
                // A failed upload returns from the whole listener here, leaving the retry case as
                // the main message.
                if (hasUploadFailed(schedule)) {
                    return;
                }

                // While assets are still uploading, the Instagram switch is disabled and a
                // processing case is added. Its text depends on whether the original file is still
                // on the device.
                if (!schedule.isUploaded() && scheduleDetailListener.isAssetsStillUploading()) {
                    binding.scheduleAutoPostSwitch.setEnabled(false);
                    binding.autoPostText.setText(R.string.auto_post_instagram);
                    String helpText = loader.hasLocalOriginalFile(schedule.getDisplayAsset()) ?
                            context.getString(R.string.image_still_processing_local) :
                            context.getString(R.string.image_still_processing);

                    addAutoPostErrorCase(helpText,null,null,AutoPostErrorType.FILE_IN_PROCESS);
                } else {
                    handleNoUploads(schedule);
                }

            } else if (schedule.isVideo() || schedule.isStory() || schedule.isReel()) {
                if (hasUploadFailed(schedule)) {
                    return;
                }

                ScheduleAsset reelsCover = schedule.getReelsCover();

                // The cover-photo case needs a reels cover, the Instagram switch on, and a cover
                // image that is uploaded or local.
                if (reelsCover != null && binding.scheduleAutoPostSwitch.isChecked() &&
                        reelsCover.hasUploadedOrLocalCoverImage(binding.getRoot().getContext())) {
                    String helpText = context.getString(R.string.cover_photo_reels_error_message);
                    addAutoPostErrorCase(helpText,null,null,AutoPostErrorType.REEL_COVER_PHOTO);
                } else {
                    removeAutoPostErrorCase(AutoPostErrorType.REEL_COVER_PHOTO);
                }

                if (!schedule.isUploaded() && scheduleDetailListener.isAssetsStillUploading()) {

                    // Stories and reels report processing under FILE_IN_PROCESS, while other
                    // videos use FACEBOOK_REEL_POST; each branch removes the other type.
                    if (schedule.isStory() || schedule.isReel()) {
                        removeAutoPostErrorCase(AutoPostErrorType.FACEBOOK_REEL_POST);
                        addAutoPostErrorCase(context.getString(schedule.isImage() ?
                                        R.string.image_still_processing_local :
                                        R.string.video_still_processing_local),
                                null,null,AutoPostErrorType.FILE_IN_PROCESS);

                    } else {
                        addAutoPostErrorCase(context.getString(R.string.video_still_processing_local),null,null,AutoPostErrorType.FACEBOOK_REEL_POST);
                        removeAutoPostErrorCase(AutoPostErrorType.FILE_IN_PROCESS);
                    }

                    // For eligible schedules the switch is also disabled and a video processing
                    // message is added under FILE_IN_PROCESS.
                    if(schedule.isEligibleForAutoPost()) {
                        binding.scheduleAutoPostSwitch.setEnabled(false);
                        binding.autoPostText.setText(R.string.auto_post_instagram);
                        String helpText = loader.hasLocalOriginalFile(schedule.getDisplayAsset()) ?
                                context.getString(R.string.video_still_processing_local) :
                                context.getString(R.string.video_still_processing);

                        addAutoPostErrorCase(helpText,null,null,AutoPostErrorType.FILE_IN_PROCESS);
                    }


                } else {
                    handleNoUploads(schedule);
                }

                // Independent of the upload state, a carousel story auto post always shows its
                // unsupported-carousel case.
                if (schedule.isCarouselStoriesAutoPost()) {
                    String helpText = context.getString(R.string.auto_post_story_not_support_carousel);
                    addAutoPostErrorCase(helpText,null,null,AutoPostErrorType.IG_STORIES_CAROUSEL_AUTO_POST);
                } else {
                    removeAutoPostErrorCase(AutoPostErrorType.IG_STORIES_CAROUSEL_AUTO_POST);
                }
            } else {
                handleNoUploads(schedule);
            }

        }

        if (schedule.isStory()) {
            // A story caption is flagged only when one exists and the Instagram switch is on.
            if(!TextUtils.isEmpty(schedule.getCaption()) && binding.scheduleAutoPostSwitch.isChecked()) {
                addAutoPostErrorCase(binding.autoPostText.getContext().getString(R.string.auto_post_story_not_support_caption),null,null,AutoPostErrorType.IG_STORIES_CAPTION);
            } else {
                removeAutoPostErrorCase(AutoPostErrorType.IG_STORIES_CAPTION);
            }

            // This needs at least one asset: get(0) on an empty list throws
            // IndexOutOfBoundsException.
            boolean aspectRatioIsValid = scheduleDetailListener.validateAspectRatio(schedule.getAssets().get(0));

            if(!aspectRatioIsValid && binding.scheduleAutoPostSwitch.isChecked()) {
                addAutoPostErrorCase(binding.autoPostText.getContext().getString(R.string.auto_post_story_aspect_ratio),null,null,AutoPostErrorType.IG_STORIES_ASPECT_RATIO);
            } else {
                removeAutoPostErrorCase(AutoPostErrorType.IG_STORIES_ASPECT_RATIO);
            }
        }

        /* check if a single image has a wrong aspect ratio */
        if (schedule.isSinglePhoto()) {
            // checkAutoPostError also uses ASPECT_RATIO, so this block decides that type's final
            // state in this run.
            boolean aspectRatioIsValid = scheduleDetailListener.validateAspectRatio(schedule.getAssets().get(0));

            if(!aspectRatioIsValid && binding.scheduleAutoPostSwitch.isChecked()) {
                String errorMessage = binding.autoPostText.getContext().getString(R.string.auto_post_image_aspect_ratio_error);
                addAutoPostErrorCase(errorMessage,null,null,AutoPostErrorType.ASPECT_RATIO);
            } else {
                removeAutoPostErrorCase(AutoPostErrorType.ASPECT_RATIO);
            }
        } else {
            removeAutoPostErrorCase(AutoPostErrorType.ASPECT_RATIO);
        }

        // A blocked auto post switch must not stay checked
        if (binding.scheduleAutoPostSwitch.isBlocked()) {
            // This runs before the Facebook and Twitter switches copy the Instagram switch, so
            // they end unchecked as well.
            binding.scheduleAutoPostSwitch.setChecked(false);
        }


        FacebookAutoPost facebookAutoPost = schedule.getFacebookAutoPost();
        FacebookBusinessPage selectedPage = scheduleDetailListener.getFacebookBusinessPage();
        // The same rule as in bind(): checked only when Instagram is checked and the Facebook auto
        // post exists and is enabled.
        binding.facebookAutoPostSwitch.setChecked(binding.scheduleAutoPostSwitch.isChecked() &&
                facebookAutoPost != null && facebookAutoPost.isEnabled());

        binding.facebookAutoPostText.setText(R.string.auto_post_facebook);
        String facebookPageTitle = selectedPage != null ? selectedPage.getPageName() : null;
        binding.facebookBusinessPageText.setText(facebookPageTitle);
        ViewUtils.setVisible(selectedPage != null, binding.facebookBusinessPageText);

        // True only when the schedule is uploaded, a page is selected and Facebook edits are
        // enabled; it is the same rule as bind(), written as its negation.
        boolean canEditFacebookPost = !schedule.isUploaded() || selectedPage == null
                || ! scheduleDetailListener.isFacebookEditsEnabled()
                ? false : true;
        enableFacebookEdits(canEditFacebookPost);
        showFacebookEdits();

        // Twitter is handled last so that it reads the final Instagram switch state.
        handleTwitterState(schedule);
    };
}
