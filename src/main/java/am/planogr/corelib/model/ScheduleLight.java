/*
 * Models one scheduled post: a shared caption, optional per-network captions, a date, type flags,
 * auto-post records and several asset lists, with JSON keys set by Gson `@SerializedName` where
 * they differ from field names. The Facebook and Twitter caption getters fall back to the shared
 * caption. The asset getters return an empty list in place of null. The carousel and story
 * predicates combine `isMulti()`, the flags and the assets with server settings read from the
 * `SharedPreferencesManager` singleton, so their answers can change between calls when those
 * settings change.
 */
package am.planogr.corelib.model;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.utils.Utils;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleLight extends BaseModel {
    /**
     * Null is allowed here. `getCaption` turns it into "", so every caption fallback and
     * comparison below works on a non-null string.
     */
    protected String caption;

    /**
     * Null means "use the shared caption": `getFacebookCaption` falls back to `getCaption()` in
     * that case.
     */
    @Expose
    @SerializedName("fbCaption")
    String facebookCaption;
    @Expose
    @SerializedName("twitterCaption")
    String twitterCaption;
    @Expose
    @SerializedName("instagramCaption")
    String instagramCaption;
    @Expose
    @SerializedName("pinterestCaption")
    String pinterestCaption;
    @Expose
    @SerializedName("youtubeCaption")
    String youtubeCaption;
    @Expose
    @SerializedName("tiktokCaption")
    String tiktokCaption;

    @Expose
    @SerializedName("soundUrl")
    String soundUrl;

    protected Date scheduleDate;
    protected int sortOrder;
    protected boolean isMulti = false;
    protected boolean isStory = false;
    protected boolean isDraft = false;

    protected boolean isReel = false;
    protected boolean isVideoPlatformPost = false;

    @SerializedName("draft")
    protected String draftId;

    @SerializedName("post")
    protected AutoPost autoPost;

    @Expose
    @SerializedName("fbpost")
    FacebookAutoPost facebookAutoPost;

    @SerializedName("twitterpost")
    TwitterAutoPost twitterAutoPost;

    protected List<ScheduleAsset> assets = new ArrayList<>();

    @SerializedName("fbAssets")
    protected List<ScheduleAsset> facebookAssets = new ArrayList<>();

    @SerializedName("twitterAssets")
    protected List<ScheduleAsset> twitterAssets = new ArrayList<>();

    @SerializedName("reels")
    protected List<ScheduleAsset> reelsAssets = null;

    public ScheduleLight() {

    }

    public ScheduleLight(int sortOrder) {
        setSortOrder(sortOrder);
    }

    public String getCaption() {
        // Returns "" instead of null so callers can call `equals` on the result without a null
        // check.
        return caption == null ? "" : caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFacebookCaption() {
        return facebookCaption != null ? facebookCaption : getCaption();
    }

    public void setFacebookCaption(String facebookCaption) {
        this.facebookCaption = facebookCaption;
    }

    public boolean isFacebookCaptionModified() {
        // Compares the resolved caption, not the raw field, so an override that equals the shared
        // caption counts as unmodified. For example, caption "Hi" and Facebook caption null give
        // "Hi" vs "Hi", which is false; a Facebook caption of "Hello" gives true.
        return !getFacebookCaption().equals(getCaption());
    }

    public String getTwitterCaption() {
        return twitterCaption != null ? twitterCaption : getCaption();
    }

    public void setTwitterCaption(String twitterCaption) {
        this.twitterCaption = twitterCaption;
    }

    public boolean isTwitterCaptionModified() {
        return !getTwitterCaption().equals(getCaption());
    }

    /**
     * Unlike the Facebook and Twitter getters, this and the other network getters below return the
     * raw field with no fallback, so they may return null.
     */
    public String getInstagramCaption() {
        return instagramCaption;
    }

    public void setInstagramCaption(String instagramCaption) {
        this.instagramCaption = instagramCaption;
    }

    public String getPinterestCaption() {
        return pinterestCaption;
    }

    public void setPinterestCaption(String pinterestCaption) {
        this.pinterestCaption = pinterestCaption;
    }

    public String getYoutubeCaption() {
        return youtubeCaption;
    }

    public void setYoutubeCaption(String youtubeCaption) {
        this.youtubeCaption = youtubeCaption;
    }

    public String getTiktokCaption() {
        return tiktokCaption;
    }

    public void setTiktokCaption(String tiktokCaption) {
        this.tiktokCaption = tiktokCaption;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public boolean isPastScheduleDate() {
        if (getScheduleDate() != null) {
            // Compares against the current time at the moment of the call, so the same schedule
            // can flip from false to true later; a null date always gives false.
            return getScheduleDate().before(Calendar.getInstance().getTime());
        }
        return false;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Returns the stored flag as is, whereas `isMulti()` overrides it for stories.
     */
    public boolean getIsMulti() {
        return isMulti;
    }

    public boolean isMulti() {
        // For stories the stored flag is ignored and the answer comes from the asset count: two
        // assets give true, one or none give false.
        if (isStory)
            return getAssets().size() > 1;
        return isMulti;
    }

    public void setIsMulti(boolean isMulti) {
        this.isMulti = isMulti;
    }

    public boolean isStory() {
        return isStory;
    }

    public void setIsStory(boolean isStory) {
        this.isStory = isStory;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public boolean isReel() {
        return isReel;
    }

    public void setIsReel(boolean reel) {
        isReel = reel;
    }

    public boolean isVideoPlatformPost() {
        return isVideoPlatformPost;
    }

    public void setVideoPlatformPost(boolean videoPlatformPost) {
        isVideoPlatformPost = videoPlatformPost;
    }

    public AutoPost getAutoPost() {
        return autoPost;
    }

    public void setAutoPost(AutoPost autoPost) {
        this.autoPost = autoPost;
    }

    public FacebookAutoPost getFacebookAutoPost() {
        return facebookAutoPost;
    }

    public void setFacebookAutoPost(FacebookAutoPost facebookAutoPost) {
        this.facebookAutoPost = facebookAutoPost;
    }

    public TwitterAutoPost getTwitterAutoPost() {
        return twitterAutoPost;
    }

    public void setTwitterAutoPost(TwitterAutoPost twitterAutoPost) {
        this.twitterAutoPost = twitterAutoPost;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public List<ScheduleAsset> getAssets() {
        // A null field yields a fresh empty list that is not stored, so adding to the returned
        // list is lost; use `addAsset` instead.
        return assets == null ? new ArrayList<>() : assets;
    }

    public void setAssets(List<ScheduleAsset> assets) {
        this.assets = assets;
    }

    public void addAsset(ScheduleAsset asset) {
        // Adds straight to the field, so this needs `assets` to be non-null; after
        // `setAssets(null)` this call throws `NullPointerException`.
        assets.add(asset);
    }

    public List<ScheduleAsset> getFacebookAssets() {
        return facebookAssets == null ? new ArrayList<>() : facebookAssets;
    }

    public void setAssetsForFacebook(List<ScheduleAsset> assets) {
        this.facebookAssets = assets;
    }

    public void addAssetForFacebook(ScheduleAsset asset) {
        facebookAssets.add(asset);
    }

    public boolean isFacebookAssetsModified(List<ScheduleAsset> sourceList) {
        List<ScheduleAsset> currentList = getFacebookAssets();
        // Returns the negation of `Utils.checkAssetUniqueness`, applied to the resolved current
        // list (empty when the field is null) and the given source list.
        return !Utils.checkAssetUniqueness(currentList, sourceList);
    }

    public List<ScheduleAsset> getTwitterAssets() {
        return twitterAssets == null ? new ArrayList<>() : twitterAssets;
    }

    public void setAssetsForTwitter(List<ScheduleAsset> assets) {
        this.twitterAssets = assets;
    }

    public void addAssetForTwitter(ScheduleAsset asset) {
        twitterAssets.add(asset);
    }

    public boolean isTwitterAssetsModified(List<ScheduleAsset> sourceList) {
        List<ScheduleAsset> currentList = getTwitterAssets();
        return !Utils.checkAssetUniqueness(currentList, sourceList);
    }

    public List<ScheduleAsset> getReelsAssets() {
        // `reelsAssets` starts as null, unlike the other lists, so this getter's fallback is what
        // callers normally see until an asset is added.
        return reelsAssets == null ? new ArrayList<>() : reelsAssets;
    }

    public void setAssetsForReels(List<ScheduleAsset> assets) {
        this.reelsAssets = assets;
    }

    public void addAssetForReels(ScheduleAsset asset) {
        // Creates the list on first use because the field defaults to null.
        if (reelsAssets == null) {
            reelsAssets = new ArrayList<>();
        }
        reelsAssets.add(asset);
    }

    public boolean isReelsAssetsModified(List<ScheduleAsset> sourceList) {
        List<ScheduleAsset> currentList = getReelsAssets();
        return !Utils.checkAssetUniqueness(currentList, sourceList);
    }

    public boolean isAutoPostEligible() {
        // `TextUtils.isEmpty` treats both null and "" as empty. The post qualifies when a record
        // exists and has either a creation id or an error.
        return autoPost != null && (!TextUtils.isEmpty(autoPost.getCreationId()) || !TextUtils.isEmpty(autoPost.getError()));
    }

    public boolean isCarouselMediaAutopost() {
        // Goes through `isMulti()`, so a story counts as a carousel only when it has at least two
        // assets.
        return isMulti() && SharedPreferencesManager.getInstance().getServerSettings().isCarouselAutoPostEnabled();
    }

    public boolean isCarouselFBMediaAutoPost() {
        // Needs both the general carousel auto-post setting and the Facebook-specific one; either
        // being off gives false.
        return isMulti() && SharedPreferencesManager.getInstance().getServerSettings().isCarouselAutoPostEnabled()
                && SharedPreferencesManager.getInstance().getServerSettings().isCarouselFBEnabled();
    }

    public boolean isCarouselTwitterMediaAutoPost() {
        return isMulti() && SharedPreferencesManager.getInstance().getServerSettings().isCarouselAutoPostEnabled()
                && SharedPreferencesManager.getInstance().getServerSettings().isCarouselTwitterEnabled();
    }

    public boolean isErrorOrVideoPresent() {
        // With no auto-post record or an empty error, only the assets decide. An empty asset list
        // then gives false.
        return (getAutoPost() != null && !TextUtils.isEmpty(getAutoPost().getError())) || getAssets().stream().anyMatch(asset -> asset.isVideo());
    }

    public boolean isCarouselStoriesAutoPost() {
        // Because `isStory()` must be true, the `isMulti()` inside `isCarouselMediaAutopost` uses
        // the asset count. This therefore needs at least two assets plus both the carousel and the
        // stories settings.
        return isCarouselMediaAutopost() && isStory() && SharedPreferencesManager.getInstance().getServerSettings().isStoriesAutoPostEnabled();
    }

    public boolean isStoryAutoPost() {
        // Unlike `isCarouselStoriesAutoPost`, this checks no asset count, so a single-asset story
        // qualifies.
        return isStory() && SharedPreferencesManager.getInstance().getServerSettings().isStoriesAutoPostEnabled();
    }
}
