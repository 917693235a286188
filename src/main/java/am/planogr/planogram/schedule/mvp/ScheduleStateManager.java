/*
 * Holds the state of one schedule while it is being edited. The schedule passed in is kept as a
 * baseline and all edits go to a copy. The constructor adds default Instagram, Facebook and
 * Twitter auto-post settings and product tags to that copy, and `didMakeChanges` compares the copy
 * with the baseline. Each setter changes the copy, notes in an `EditQueue` which editing features
 * were used, and most then push the schedule to every registered listener. The auto-post toggles
 * are linked: turning on Facebook, Twitter or share-to-feed also turns on Instagram auto-post, and
 * turning off Instagram auto-post clears share-to-feed. `trackChanges` sends the recorded edits to
 * analytics.
 */
package am.planogr.planogram.schedule.mvp;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.AutoPost;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.FacebookAutoPost;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.model.Shoppable;
import am.planogr.corelib.model.TwitterAutoPost;
import am.planogr.corelib.utils.Utils;
import am.planogr.planogram.schedule.EditQueue;
import am.planogr.planogram.stats.properties.ScheduleDraftEvent;
import am.planogr.planogram.utils.extensions.Analytics;
import am.planogr.planogram.view.bottomsheets.DateSelectionResult;

import com.talsalio.shared.data.AccountType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class ScheduleStateManager {

    /**
     * Kept in registration order; `registerListener` rejects null and duplicate listeners.
     */
    private List<OnScheduleChangedListener> listeners = new ArrayList<>();

    /**
     * Baseline for change detection; `didMakeChanges` and `setNewSchedule` compare against it.
     */
    private Schedule originalSchedule;
    /**
     * Working copy made with the copy constructor; `setNewSchedule` replaces it outright.
     */
    private Schedule schedule;
    /**
     * Tab selection, starting from the baseline's status; it is tracked here and is not written
     * into the schedule.
     */
    private boolean isScheduled;
    /**
     * Snapshot of the toggles taken after the constructor adds its defaults, so that adding a
     * default alone is not counted as a change.
     */
    private boolean isAutoPostEnabled;
    private boolean isFBAutoPostEnabled;
    private boolean isTwitterAutoPostEnabled;
    /**
     * Records which editing features were used so `trackChanges` can report them.
     */
    private EditQueue edits;
    private Draft draft;

    public ScheduleStateManager(Schedule passedInSchedule) {
        originalSchedule = passedInSchedule;
        schedule = new Schedule(passedInSchedule);
        isScheduled = originalSchedule.isScheduled();
        edits = new EditQueue(AccountType.instagram);

        InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
        Settings settings = SharedPreferencesManager.getInstance().getServerSettings();
        // An Instagram default is added only when the user has not turned auto-post off by hand,
        // none exists yet, and the schedule is not a draft story.
        if (!instagramUser.isAutoPostManuallyDisabled() && originalSchedule.getAutoPost() == null &&
            !(originalSchedule.isDraft() && originalSchedule.isStory())) {
            AutoPost.Builder builder = new AutoPost.Builder()
                    .setCreationId(null)
                    .setError(null)
                    .setIsPosted(false);
            // An ineligible schedule gets a disabled default whatever the user's preference is.
            if(!originalSchedule.isEligibleForAutoPost()) {
                builder.isEnabled(false);
            } else {
                builder.isEnabled(instagramUser.isAutoPostEnabled());
            }
            getSchedule().setAutoPost(builder.create() );
        }

        // The Facebook default needs the server setting. It starts enabled only when the schedule
        // is eligible, the user enabled it, and the post is neither a carousel auto-post nor a
        // reel. For example, an eligible reel with the user setting on still gets
        // `createEmpty(false)`.
        if(settings.isFacebookAutoPostEnabled() && originalSchedule.getFacebookAutoPost() == null && !(originalSchedule.isDraft() && originalSchedule.isStory()) ) {
            final FacebookAutoPost post = FacebookAutoPost.createEmpty(
                originalSchedule.isEligibleForAutoPost() && instagramUser.isFacebookAutoPostEnabled() &&
                    !originalSchedule.isCarouselMediaAutopost() &&
                    !originalSchedule.isReel() 	);
            getSchedule().setFacebookAutoPost(post);
        }

        // Same rules as Facebook, driven by the Twitter server and user settings.
        if(settings.isTwitterAutoPostEnabled() && originalSchedule.getTwitterAutoPost() == null && !(originalSchedule.isDraft() && originalSchedule.isStory()) ) {
            final TwitterAutoPost post = TwitterAutoPost.createEmpty(
                originalSchedule.isEligibleForAutoPost() && instagramUser.isTwitterAutoPostEnabled() &&
                    !originalSchedule.isCarouselMediaAutopost() &&
                    !originalSchedule.isReel());
            getSchedule().setTwitterAutoPost(post);
        }


        // If the copy has no Instagram `AutoPost`, all three snapshot flags stay false, even when
        // Facebook or Twitter posts exist.
        if (getSchedule().getAutoPost() != null) {
            isAutoPostEnabled = getSchedule().getAutoPost().isEnabled();
            isFBAutoPostEnabled = getSchedule().getFacebookAutoPost() != null && getSchedule().getFacebookAutoPost().isEnabled();
            isTwitterAutoPostEnabled = getSchedule().getTwitterAutoPost() !=null && getSchedule().getTwitterAutoPost().isEnabled();
        }

        // Attached before the tags are merged in; the merges below fill this same instance.
        Shoppable shoppable = new Shoppable();
        //Default for both use-cases
        schedule.setIgShoppable(shoppable);
        // Older posts keep their tags at schedule level, so every tag is added to the first asset.
        // This branch needs at least one asset.
        if (originalSchedule.getShoppable()!=null && !originalSchedule.getScheduleIgShopTags().isEmpty() && !originalSchedule.getAssets().isEmpty()) {
            //OLD TYPE of Post /- for instagram only at that time (by default) and first item-
            //Merge tags into model for IG carousel format (PRODUCT shoppable)
            originalSchedule.getScheduleIgShopTags().forEach(tag -> {
                //Adding first item.
                shoppable.addProductTag(originalSchedule.getAssets().get(0), tag.toProductTag());
            });
        } else if (originalSchedule.isCarouselMediaAutopost()) {
            //IG Shop Tags are already saved.
            //Merge tags into model for IG carousel format (PRODUCT shoppable)
            originalSchedule.getAssets().forEach(asset -> {
                // Carousel posts already store tags per asset, so each tag goes to the asset that
                // owns it.
                asset.getAssetIgShopTags().forEach(tag -> {
                    shoppable.addProductTag(asset, tag.toProductTag());
                });
            });
        }
    }


    /**
     * Returns true as soon as any one check differs. The checks are: schedule equality, tab
     * selection, any of the three auto-post toggles against the snapshot, the Facebook and Twitter
     * captions and assets, and the reel assets for reels.
     */
    public boolean didMakeChanges() {
        boolean changed;

        boolean hasScheduleEqual = originalSchedule.equals(schedule);
        boolean isDifferentScheduleType = isScheduled != originalSchedule.isScheduled();

        boolean isDifferentAutoPost = false;
        boolean isDifferentFBAutoPost = false;
        boolean isDifferentTwitterAutoPost = false;
        // Toggle comparison is guarded the same way as the snapshot in the constructor, so both
        // sides use the same null rules.
        if (schedule.getAutoPost() != null) {
            isDifferentAutoPost = isAutoPostEnabled != schedule.getAutoPost().isEnabled();
            isDifferentFBAutoPost = isFBAutoPostEnabled != (getSchedule().getFacebookAutoPost() != null && getSchedule().getFacebookAutoPost().isEnabled());
            isDifferentTwitterAutoPost = isTwitterAutoPostEnabled != (getSchedule().getTwitterAutoPost() != null && getSchedule().getTwitterAutoPost().isEnabled());
        }

        boolean hasFacebookCaptionEqual = Utils.equal(originalSchedule.getFacebookCaption(), schedule.getFacebookCaption());
        boolean hasTwitterCaptionEqual = Utils.equal(originalSchedule.getTwitterCaption(), schedule.getTwitterCaption());
        boolean hasFacebookAssetsEqual = Utils.checkAssetUniqueness(originalSchedule.getFacebookAssets(), schedule.getFacebookAssets());
        boolean hasTwitterAssetsEqual = Utils.checkAssetUniqueness(originalSchedule.getTwitterAssets(), schedule.getTwitterAssets());
        // Reel assets are compared only when the baseline is a reel; otherwise this check counts
        // as unchanged.
        boolean isDifferentReelsAssets = originalSchedule.isReel() ? !Utils.checkAssetUniqueness(originalSchedule.getReelsAssets(),schedule.getReelsAssets()) : false;
        changed = !(hasScheduleEqual && ! isDifferentScheduleType &&
                    ! isDifferentAutoPost &&
                    ! isDifferentFBAutoPost &&
                    ! isDifferentTwitterAutoPost &&
                    hasFacebookCaptionEqual &&
                    hasTwitterCaptionEqual &&
                    hasFacebookAssetsEqual &&
                    hasTwitterAssetsEqual &&
                    !isDifferentReelsAssets);

        return changed;
    }

    /**
     * Uses the schedules' own status and not the tab flag that `setIsScheduled` sets.
     */
    public boolean isNewlyScheduled() {
        return originalSchedule.isUnscheduled() && schedule.isScheduled();
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * A null result clears both the date and the quick-schedule flag.
     */
    public void setScheduleDate(DateSelectionResult result) {
        if (result == null) {
            schedule.setScheduleDate(null);
            edits.setQsUsed(false);
        } else {
            schedule.setScheduleDate(result.getDate());
            edits.setQsUsed(result.isQuickSchedule());
        }
        notifyListeners();
    }

    public boolean isScheduled() {
        return isScheduled;
    }

    /**
     * The unscheduled tab is always valid. Otherwise the date must be strictly more than five
     * minutes ahead. At 12:00:00 a date of 12:05:00 fails and 12:05:01 passes.
     */
    public boolean isValidScheduleDateTime() {
        if (!isScheduled) { return true; }
        long fiveMinutesInMillis = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);
        long timeInFuture = System.currentTimeMillis() + fiveMinutesInMillis;
        return schedule.getScheduleDate() != null && schedule.getScheduleDate().after(new Date(timeInFuture));
    }

    /**
     * Does not notify listeners.
     */
    public void setIsScheduled(boolean scheduledTab) {
        isScheduled = scheduledTab;
    }

    /**
     * Only records usage for analytics; listeners are not notified.
     */
    public void setHashtagsUsed(boolean used) {
        edits.setHashtagUsed(used);
    }

    public void setCropperUsed(boolean used) {
        edits.setCropperUsed(used);
    }

    public void setCaption(String caption) {
        schedule.setCaption(caption);
        notifyListeners();
    }

    /**
     * When the baseline's main and Facebook assets pass the check, and the updated schedule passes
     * either of the next two checks, the Facebook assets are replaced with the updated main
     * assets. The Twitter block below follows the same rule.
     */
    public void setNewSchedule(Schedule updatedSchedule) {
        if(Utils.checkAssetUniqueness(originalSchedule.getAssets(), originalSchedule.getFacebookAssets()) //Check if there is difference
           && ( Utils.checkAssetUniqueness(originalSchedule.getAssets(),updatedSchedule.getFacebookAssets()) //check if there a change
                || Utils.checkAssetUniqueness(updatedSchedule.getAssets(),updatedSchedule.getFacebookAssets()) ) ) { //check if there was a change in the updatedSchedule facebook assets
            updatedSchedule.setAssetsForFacebook(updatedSchedule.getAssets());
        }
        if(Utils.checkAssetUniqueness(originalSchedule.getAssets(), originalSchedule.getTwitterAssets()) //there is difference
           && ( Utils.checkAssetUniqueness(originalSchedule.getAssets(),updatedSchedule.getTwitterAssets()) //check if there a change
                || Utils.checkAssetUniqueness(updatedSchedule.getAssets(),updatedSchedule.getTwitterAssets()))) { //check if there was a change in the updatedSchedule twitter assets
            updatedSchedule.setAssetsForTwitter(updatedSchedule.getAssets());
        }
        if(originalSchedule.isReel() && Utils.checkAssetUniqueness(originalSchedule.getReelsAssets(),updatedSchedule.getReelsAssets()) ) { //Check if there is difference
                    updatedSchedule.setAssetsForReels(updatedSchedule.getReelsAssets());
        }

        // The baseline and the toggle snapshot stay unchanged, so later change checks compare
        // against the new object.
        schedule = updatedSchedule;
        notifyListeners();
    }

    public void setShoppable(Shoppable shoppable) {
        schedule.setShoppable(shoppable);
        notifyListeners();
    }

    /**
     * Carousel posts store tags per asset. Older post types store the first asset's tags at
     * schedule level, which needs at least one asset.
     */
    public void setProductShoppable(Shoppable shoppable) {
        schedule.setIgShoppable(shoppable);
        if (schedule.isCarouselMediaAutopost()) {
            schedule.getAssets().forEach(scheduleAsset -> {
                scheduleAsset.setAssetIgShopTags(shoppable.getIgProductTags(scheduleAsset));
            });
        } else {
            // Update modal for old-post types.
            schedule.setScheduleIgShopTags(schedule.getIgShoppable().getIgProductTags(schedule.getAssets().get(0)));
        }
        notifyListeners();
    }

    /**
     * Acts only when an `AutoPost` exists, the state really changes, and the media is uploaded or
     * has no `cloudinaryId`. Listeners are notified in every case.
     */
    public void setAutoPostEnabled(boolean enabled) {
        final AutoPost autoPost = getSchedule().getAutoPost();
        if(autoPost != null
           && autoPost.isEnabled() != enabled
           && (getSchedule().isUploaded() || getSchedule().getCloudinaryId() == null)) { //skip while the media is still uploading
            if(enabled) {
                // Old errors are cleared on enable so a new attempt does not start in the error
                // state.
                if(autoPost.hasError()) {
                    autoPost.clearErrors();
                }
            }
            autoPost.setIsEnabled(enabled);
            edits.setIgAutoPost(enabled);
            if (getSchedule().isStory()) {
                edits.setStoryAutoPostEnabled(enabled);
            }
            // Share-to-feed depends on Instagram auto-post, so it is cleared on disable. The call
            // passes false, so it does not call back into this method.
            if (!enabled) {
                setShareToFeed(false);
            }
        }
        notifyListeners();
    }

    public void setFacebookAutoPostEnabled(boolean enabled) {
        FacebookAutoPost facebookAutoPost = getSchedule().getFacebookAutoPost();
        // A missing post is created so a toggle always has an object to store.
        if(facebookAutoPost == null) {
            facebookAutoPost = FacebookAutoPost.createEmpty(enabled);
        }
        final boolean facebookAutoPostIsEnabled = facebookAutoPost.isEnabled();
        if (facebookAutoPostIsEnabled != enabled) {
            if(enabled) {
                if (facebookAutoPost.hasError()) {
                    facebookAutoPost.clearErrors();
                }
                // Facebook needs Instagram auto-post as well, but that call may still be skipped
                // by its own guards, such as upload state.
                setAutoPostEnabled(true);
            }
            facebookAutoPost.setIsEnabled(enabled);
            edits.setFbAutoPost(enabled);
        }
        // Written back every time, so a newly created post ends up on the schedule.
        getSchedule().setFacebookAutoPost(facebookAutoPost);
        notifyListeners();
    }

    public void setTwitterAutoPostEnabled(boolean enabled) {
        TwitterAutoPost twitterAutoPost = getSchedule().getTwitterAutoPost();
        if(twitterAutoPost == null) {
            twitterAutoPost = TwitterAutoPost.createEmpty(enabled);
        }
        final boolean twitterAutoPostIsEnabled = twitterAutoPost.isEnabled();
        if (twitterAutoPostIsEnabled != enabled) {
            if(enabled) {
                if (twitterAutoPost.hasError()) {
                    twitterAutoPost.clearErrors();
                }
                // Same link as Facebook: enabling Twitter also tries to enable Instagram
                // auto-post.
                setAutoPostEnabled(true);
            }
            twitterAutoPost.setEnabled(enabled);
            edits.setTwitterAutoPost(enabled);
        }
        getSchedule().setTwitterAutoPost(twitterAutoPost);
        notifyListeners();
    }

    /**
     * A draft event is built only when a draft is passed in. Success is reported as 1, failure as
     * 0.
     */
    public void trackChanges(boolean editSucceed, Draft draft) {
        ScheduleDraftEvent draftEvent = null;
        if (draft != null) {
            draftEvent = new ScheduleDraftEvent(0, null, null, draft.getName(), draft.getId());
        }
        Analytics.trackEdits(schedule, edits, editSucceed ? 1 : 0, draftEvent);
    }

    public void registerListener(ScheduleStateManager.OnScheduleChangedListener listener) {
        if (listener == null) { return; }
        if (listeners.contains(listener)) { return; }
        listeners.add(listener);
        // The new listener gets the current schedule at once, so it starts in sync.
        listener.onScheduleChanged(schedule);
    }

    public void unregisterListener(ScheduleStateManager.OnScheduleChangedListener listener) {
        if(listener == null) { return; }
        listeners.remove(listener);
    }

    /**
     * The list is iterated directly, so listeners must not register or unregister from inside
     * `onScheduleChanged`.
     */
    public void notifyListeners() {
        for (ScheduleStateManager.OnScheduleChangedListener listener : listeners) {
            listener.onScheduleChanged(schedule);
        }
    }

    public void setShareToFeed(boolean shareToFeed) {
        // Applies to every reel asset. Turning it off does not notify listeners by itself.
        schedule.getReelsAssets().stream().forEach(scheduleAsset -> scheduleAsset.setShareToFeed(shareToFeed));
        if (shareToFeed) {
            // Enabling goes through `setAutoPostEnabled`, which also notifies listeners.
            setAutoPostEnabled(true);
        }
    }

    public boolean isShareToFeed() {
        // Reads only the first reel asset; returns false when there are no reel assets.
        final Optional<ScheduleAsset> optionalScheduleAsset = schedule.getReelsAssets().stream().findFirst();
        return optionalScheduleAsset.isPresent() && optionalScheduleAsset.get().isShareToFeed();
    }

    public interface OnScheduleChangedListener {

        /**
         * Receives the working copy, not the baseline.
         */
        void onScheduleChanged(Schedule schedule);

    }

}
