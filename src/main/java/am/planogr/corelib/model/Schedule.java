/*
 * Models one planned social-media post on top of ScheduleLight, adding the account, status,
 * engagement counts, per-platform display assets, tags, shop tags, a follow-up comment and several
 * customization flags. Instances are rebuilt field by field from a Parcel and copied field by
 * field in a copy constructor, and both mirror writeToParcel's exact order, including the trailing
 * reels list that is present only when a reels cover exists. Status helpers compare getStatus()
 * with GeneralConstants values, and the auto-post checks read server settings through
 * SharedPreferencesManager. equals compares only the content fields an edit can change, and
 * isEmpty builds on it.
 */
package am.planogr.corelib.model;

import am.planogr.corelib.GeneralConstants;
import am.planogr.corelib.instagram.util.StringUtil;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.utils.Predicate;
import am.planogr.corelib.utils.Utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Extends ScheduleLight, which holds the caption, date, asset lists and auto-post objects that the
 * parcel and copy code here read and write directly.
 */
public class Schedule extends ScheduleLight implements Parcelable {

    private Integer userId;

    @SerializedName(value = "igAccountId")
    private String igAccountId;

    /**
     * Kept nullable; callers should go through getStatus(), which turns null into -1 so the
     * equals-based status checks never dereference null.
     */
    private Integer status;

    private Integer updateCount;

    private Integer likes;

    private Integer comments;

    private String profileUrl;

    private String notes;

    //main photo to display
    private ScheduleAsset displayAsset;

    /**
     * When unset, getFacebookDisplayAsset falls back to the first Facebook asset, so null here
     * does not mean the post has no Facebook image.
     */
    private ScheduleAsset facebookDisplayAsset;

    private ScheduleAsset twitterDisplayAsset;

    /**
     * Besides being the reels cover, a non-null value decides whether the reels asset list is
     * appended at the end of the parcel and whether the copy constructor clones it.
     */
    private ScheduleAsset reelsCover;


    //list of tagged items
    private Shoppable shoppable;

    //list of tagged items for Instagram
    private Shoppable igShoppable;

    private String igCaption;

    @SerializedName(value = "scheduleTags")
    @Expose
    private List<ScheduleTag> scheduleTags;

    @SerializedName(value = "scheduleIgShopTags")
    @Expose
    private List<IgShopTag> scheduleIgShopTags;

    @SerializedName(value = "cloudinaryId")
    @Expose
    private String cloudinaryId;

    //if uc_excluded == true post is excluded from the upload count
    @Expose
    @SerializedName("uc_excluded")
    private boolean ucExcluded;

    @SerializedName(value = "schedulecomment")
    @Expose
    private ScheduleComment scheduleComment;

    private boolean schedulePostFromHistory;

    /**
     * Boxed so a third, unset state survives parceling through writeValue/readValue, unlike the
     * primitive flags that are packed as single bytes.
     */
    private Boolean isCustomCaptionEnabled;

    private boolean isFbCustomized;

    private boolean isTwitterCustomized;

    @SuppressWarnings("WeakerAccess")
    public Schedule() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later read.
     */
    protected Schedule(Parcel in) {
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        igAccountId = in.readString();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        updateCount = (Integer) in.readValue(Integer.class.getClassLoader());
        likes = (Integer) in.readValue(Integer.class.getClassLoader());
        comments = (Integer) in.readValue(Integer.class.getClassLoader());
        caption = in.readString();
        // A date of -1 stands for "no date", matching the sentinel written in writeToParcel.
        long tmpScheduleDate = in.readLong();
        scheduleDate = tmpScheduleDate == -1 ? null : new Date(tmpScheduleDate);
        sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        id = in.readString();
        profileUrl = in.readString();
        notes = in.readString();
        isStory = in.readByte() != 0;
        isDraft = in.readByte() != 0;
        isMulti = in.readByte() != 0;
        isReel = in.readByte() != 0;
        isVideoPlatformPost = in.readByte() != 0;
        autoPost = in.readParcelable(AutoPost.class.getClassLoader());
        assets = new ArrayList<>();
        in.readTypedList(assets, ScheduleAsset.CREATOR);
        displayAsset = in.readParcelable(ScheduleAsset.class.getClassLoader());

        facebookDisplayAsset = in.readParcelable(ScheduleAsset.class.getClassLoader());
        twitterDisplayAsset = in.readParcelable(ScheduleAsset.class.getClassLoader());

        reelsCover = in.readParcelable(ScheduleAsset.class.getClassLoader());
        shoppable = in.readParcelable(Shoppable.class.getClassLoader());
        igShoppable = in.readParcelable(Shoppable.class.getClassLoader());
        igCaption = in.readString();
        scheduleTags = new ArrayList<>();
        in.readTypedList(scheduleTags, ScheduleTag.CREATOR);
        scheduleIgShopTags = new ArrayList<>();
        in.readTypedList(scheduleIgShopTags, IgShopTag.CREATOR);
        cloudinaryId = in.readString();
        ucExcluded = in.readByte() != 0;

        facebookAutoPost = in.readParcelable(FacebookAutoPost.class.getClassLoader());
        twitterAutoPost = in.readParcelable(TwitterAutoPost.class.getClassLoader());
        scheduleComment = in.readParcelable(ScheduleComment.class.getClassLoader());
        schedulePostFromHistory = in.readByte() != 0;

        //Platform captions and assets
        facebookCaption = in.readString();
        twitterCaption = in.readString();
        instagramCaption = in.readString();
        pinterestCaption = in.readString();
        youtubeCaption = in.readString();
        tiktokCaption = in.readString();
        in.readTypedList(facebookAssets, ScheduleAsset.CREATOR);
        in.readTypedList(twitterAssets, ScheduleAsset.CREATOR);
        isCustomCaptionEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFbCustomized = in.readByte() != 0;
        isTwitterCustomized = in.readByte() != 0;

        // This check must match the one in writeToParcel, because the reels list is present in the
        // parcel only when the cover was non-null at write time.
        if (reelsCover != null) {
            reelsAssets = new ArrayList<>();
            in.readTypedList(reelsAssets, ScheduleAsset.CREATOR);
        }
    }

    /**
     * Builds a copy through getters, so defaults leak into the copy: a null userId, status or
     * igAccountId becomes -1 or "-1", a null update count becomes 1, and a missing display asset
     * may be filled from the first platform asset. The main asset list, display assets, shoppables
     * and auto-post objects are shared by reference, while the tag lists get new ArrayLists and
     * the platform asset lists go through Utils.clone with the ScheduleAsset CREATOR.
     */
    public Schedule(Schedule schedule) {
        this.userId = schedule.getUserId();
        this.igAccountId = schedule.getIgAccountId();
        this.status = schedule.getStatus();
        this.updateCount = schedule.getUpdateCount();
        this.likes = schedule.getLikes();
        this.comments = schedule.getComments();
        this.caption = schedule.getCaption();
        this.scheduleDate = schedule.getScheduleDate();
        this.sortOrder = schedule.getSortOrder();
        this.id = schedule.getId();
        this.profileUrl = schedule.getProfileUrl();
        this.notes = schedule.getNotes();
        this.isStory = schedule.isStory;
        this.isDraft = schedule.isDraft;
        this.isMulti = schedule.isMulti;
        this.isReel = schedule.isReel;
        this.isVideoPlatformPost = schedule.isVideoPlatformPost;
        this.autoPost = schedule.autoPost;
        this.assets = schedule.getAssets();
        this.displayAsset = schedule.getDisplayAsset();
        this.facebookDisplayAsset = schedule.getFacebookDisplayAsset();
        this.twitterDisplayAsset = schedule.getTwitterDisplayAsset();
        this.reelsCover = schedule.getReelsCover();
        this.shoppable = schedule.getShoppable();
        this.igShoppable = schedule.getIgShoppable();
        this.igCaption = schedule.igCaption;
        this.scheduleTags = new ArrayList<>(schedule.scheduleTags);
        this.scheduleIgShopTags = new ArrayList<>(schedule.scheduleIgShopTags);
        this.cloudinaryId = schedule.cloudinaryId;
        this.ucExcluded = schedule.ucExcluded;
        this.facebookAutoPost = schedule.facebookAutoPost;
        this.twitterAutoPost = schedule.twitterAutoPost;
        this.scheduleComment = schedule.scheduleComment;
        this.schedulePostFromHistory = schedule.schedulePostFromHistory;
        this.facebookCaption = schedule.facebookCaption;
        this.twitterCaption = schedule.twitterCaption;
        this.instagramCaption = schedule.instagramCaption;
        this.pinterestCaption = schedule.pinterestCaption;
        this.youtubeCaption = schedule.youtubeCaption;
        this.tiktokCaption = schedule.tiktokCaption;
        this.facebookAssets = Utils.clone(schedule.facebookAssets, ScheduleAsset.CREATOR);
        this.twitterAssets = Utils.clone(schedule.twitterAssets, ScheduleAsset.CREATOR);
        this.isCustomCaptionEnabled = schedule.isCustomCaptionEnabled();
        this.isFbCustomized = schedule.isFbCustomized;
        this.isTwitterCustomized = schedule.isTwitterCustomized;
        // Tests the cover already assigned from getReelsCover(), so reels assets are cloned even
        // when the source only had a usable first reels asset and no stored cover.
        if (reelsCover != null) {
            this.reelsAssets = Utils.clone(schedule.reelsAssets, ScheduleAsset.CREATOR);
        }
    }

    /**
     * Field order here defines the parcel layout that the Parcel constructor reads back; keep both
     * in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeString(igAccountId);
        dest.writeValue(status);
        dest.writeValue(updateCount);
        dest.writeValue(likes);
        dest.writeValue(comments);
        dest.writeString(caption);
        dest.writeLong(scheduleDate != null ? scheduleDate.getTime() : -1);
        dest.writeValue(sortOrder);
        dest.writeString(id);
        dest.writeString(profileUrl);
        dest.writeString(notes);
        dest.writeByte((byte) (isStory ? 1 : 0));
        dest.writeByte((byte) (isDraft ? 1 : 0));
        dest.writeByte((byte) (isMulti ? 1 : 0));
        dest.writeByte((byte) (isReel ? 1 : 0));
        dest.writeByte((byte) (isVideoPlatformPost ? 1 : 0));
        dest.writeParcelable(autoPost, flags);
        dest.writeTypedList(assets);
        dest.writeParcelable(displayAsset, flags);
        dest.writeParcelable(facebookDisplayAsset, flags);
        dest.writeParcelable(twitterDisplayAsset, flags);
        dest.writeParcelable(reelsCover, flags);
        dest.writeParcelable(shoppable, flags);
        dest.writeParcelable(igShoppable, flags);
        dest.writeString(igCaption);
        dest.writeTypedList(scheduleTags);
        dest.writeTypedList(scheduleIgShopTags);
        dest.writeString(cloudinaryId);
        dest.writeByte((byte) (ucExcluded ? 1 : 0));
        dest.writeParcelable(facebookAutoPost, flags);
        dest.writeParcelable(twitterAutoPost, flags);
        dest.writeParcelable(scheduleComment, flags);
        dest.writeByte((byte) (schedulePostFromHistory ? 1 : 0));

        //Platform captions and assets
        dest.writeString(facebookCaption);
        dest.writeString(twitterCaption);
        dest.writeString(instagramCaption);
        dest.writeString(pinterestCaption);
        dest.writeString(youtubeCaption);
        dest.writeString(tiktokCaption);
        dest.writeTypedList(facebookAssets);
        dest.writeTypedList(twitterAssets);
        dest.writeValue(isCustomCaptionEnabled);
        dest.writeByte((byte) (isFbCustomized ? 1 : 0));
        dest.writeByte((byte) (isTwitterCustomized ? 1 : 0));

        // The reels list is written only when a cover exists, so a post with reels assets but a
        // null reelsCover field loses those assets when parceled.
        if (reelsCover != null) {
            dest.writeTypedList(reelsAssets);
        }
    }

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel source) {
            return new Schedule(source);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static Schedule newInstance() {
        return new Schedule();
    }

    /**
     * Check if schedule is empty
     * @return true if schedule is empty
     */
    public boolean isEmpty() {
        // Relies on equals, so fields that equals does not compare, such as status, notes, likes
        // or profileUrl, don't stop a schedule from counting as empty.
        return this.equals(new Schedule());
    }

    //******************************************************************************************************************************
    //region############################################# Getters and Setters  ##########################################################
    //******************************************************************************************************************************
    public Integer getUserId() {
        // Returns -1 instead of null, so callers can't tell "unset" from a real -1.
        if(userId == null){
            return -1;
        }else{
            return userId;
        }
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getIgAccountId() {
        if(igAccountId == null){
            return "-1";
        }else{
            return igAccountId;
        }
    }

    public void setIgAccountId(String igAccountId) {
        this.igAccountId = igAccountId;
    }

    public Integer getStatus() {
        if(status == null){
            return -1;
        }else{
            return status;
        }
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Reads the raw status and scheduleDate fields instead of the defaulting getters. It is true
     * only for a post still marked PLANO_SCHEDULED whose date lies before the current time,
     * meaning the post did not go out when it was due.
     */
    public boolean isStatusError() {
        if (status.equals(GeneralConstants.PLANO_SCHEDULED) && scheduleDate.before(Calendar.getInstance().getTime())) {
            return true;
        }
        return false;
    }

    public Integer getUpdateCount() {
        // A missing count reads as 1, not 0.
        if (updateCount == null) {
            return 1;
        } else {
            return updateCount;
        }
    }

    public void setUpdateCount(Integer updateCount) {
        this.updateCount = updateCount;
    }

    public Integer getLikes(){
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getComments(){
        return comments;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public Boolean isVideo() {
        // GIFs count as video here, so isVideo and isImage can both be false for other content
        // types.
        return displayAsset.isVideo() || displayAsset.isGif();
    }

    public Boolean isImage() {
        return displayAsset.isImage();
    }

    public Boolean isScheduled() {
        // Needs both a date and the scheduled status. A post with a date but another status, or no
        // date and a non-unscheduled status, is neither scheduled nor unscheduled.
        return getScheduleDate() != null && getStatus().equals(GeneralConstants.PLANO_SCHEDULED);
    }

    public Boolean isUnscheduled(){
        return getScheduleDate() == null && getStatus().equals(GeneralConstants.PLANO_UNSCHEDULED);
    }

    public Boolean isInstagram() {
        return getStatus().equals(GeneralConstants.PLANO_INSTAGRAM);
    }

    public Boolean isPosted() {
        return getStatus().equals(GeneralConstants.PLANO_POSTED);
    }

    public Boolean isMissing() {
        return getStatus().equals(GeneralConstants.PLANO_MISSING);
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public ScheduleAsset getDisplayAsset() {
        return displayAsset;
    }

    public void setDisplayAsset(ScheduleAsset displayAsset) {
        this.displayAsset = displayAsset;
    }

    public ScheduleAsset getFacebookDisplayAsset() {
        // Falls back to the first Facebook asset, and to null when the Facebook list is empty.
        if (facebookDisplayAsset == null) {
            return getFacebookAssets().size() > 0 ? getFacebookAssets().get(0) : null;
        }
        return facebookDisplayAsset;
    }

    @Override
    public void setAssetsForFacebook(List<ScheduleAsset> facebookAssets) {
        super.setAssetsForFacebook(facebookAssets);
        // A null or empty list leaves the previous Facebook display asset in place rather than
        // clearing it.
        if (facebookAssets != null && !facebookAssets.isEmpty()) {
            setFacebookDisplayAsset(facebookAssets.get(0));
        }
    }

    public void setFacebookDisplayAsset(ScheduleAsset facebookDisplayAsset) {
        this.facebookDisplayAsset = facebookDisplayAsset;
    }

    @Override
    public void setAssetsForTwitter(List<ScheduleAsset> twitterAssets) {
        super.setAssetsForTwitter(twitterAssets);
        if (twitterAssets != null && !twitterAssets.isEmpty()) {
            setTwitterDisplayAsset(twitterAssets.get(0));
        }
    }

    public ScheduleAsset getTwitterDisplayAsset() {
        if (twitterDisplayAsset == null) {
            return getTwitterAssets().size() > 0 ? getTwitterAssets().get(0) : null;
        }
        return twitterDisplayAsset;
    }

    public void setTwitterDisplayAsset(ScheduleAsset twitterDisplayAsset) {
        this.twitterDisplayAsset = twitterDisplayAsset;
    }

    @Override
    public void setAssetsForReels(List<ScheduleAsset> reelsAssets) {
        super.setAssetsForReels(reelsAssets);
        // The first reels asset becomes the cover only if it already has an id; otherwise the
        // stored cover is kept and getReelsCover may fall back on its own.
        if (reelsAssets != null && !reelsAssets.isEmpty() && reelsAssets.get(0).id != null) {
            setReelsCover(reelsAssets.get(0));
        }
    }

    public ScheduleAsset getReelsCover() {
        if (reelsCover != null) {
            return reelsCover;
        } else if (getReelsAssets().size() > 0) {
            ScheduleAsset asset = getReelsAssets().get(0);
            return (asset.getThumbnailUrl() != null || asset.getLocalUri() != null) ? asset : null;
        }
        return null;
    }

    public void setReelsCover(ScheduleAsset reelsCover) {
        this.reelsCover = reelsCover;
    }

    public Shoppable getShoppable() {
        return shoppable;
    }

    public void setShoppable(Shoppable shoppable) {
        this.shoppable = shoppable;
    }

    public Shoppable getIgShoppable() {
        return igShoppable;
    }

    public void setIgShoppable(Shoppable shoppable) {
        this.igShoppable = shoppable;
    }

    public String getIgCaption() {
        return igCaption;
    }

    public void setIgCaption(String igCaption) {
        this.igCaption = igCaption;
    }

    public List<ScheduleTag> getScheduleTags() {
        // When the list is null, a fresh empty list is returned each time and is not stored, so
        // anything added to it is lost.
        return scheduleTags == null ? new ArrayList<>() : scheduleTags;
    }

    public void setScheduleTags(List<ScheduleTag> scheduleTags) {
        this.scheduleTags = scheduleTags;
    }

    public List<IgShopTag> getScheduleIgShopTags() {
        return scheduleIgShopTags == null ? new ArrayList<>() : scheduleIgShopTags;
    }

    public void setScheduleIgShopTags(List<IgShopTag> scheduleIgShopTags) {
        this.scheduleIgShopTags = scheduleIgShopTags;
    }

    public String getCloudinaryId() {
        return cloudinaryId;
    }

    public void setCloudinaryId(String cloudinaryId) {
        this.cloudinaryId = cloudinaryId;
    }

    public boolean containsPlaceholders() {
        // True only when the main asset list and the reels asset list both hold at least one asset
        // with a title.
        return Predicate.first(getAssets(), ScheduleAsset::hasTitle) != null &&
                Predicate.first(getReelsAssets(), ScheduleAsset::hasTitle) != null;
    }

    //end region #########################################################

    public boolean isSchedulePostFromHistory() {
        return schedulePostFromHistory;
    }

    public void setSchedulePostFromHistory(boolean schedulePostFromHistory) {
        this.schedulePostFromHistory = schedulePostFromHistory;
    }

    public Boolean isCustomCaptionEnabled() {
        return isCustomCaptionEnabled;
    }

    public void setCustomCaptionEnabled(Boolean customCaptionEnabled) {
        isCustomCaptionEnabled = customCaptionEnabled;
    }

    public boolean isFbCustomized() {
        return isFbCustomized;
    }

    public void setFbCustomized(boolean fbCustomized) {
        isFbCustomized = fbCustomized;
    }

    public boolean isTwitterCustomized() {
        return isTwitterCustomized;
    }

    public void setTwitterCustomized(boolean twitterCustomized) {
        isTwitterCustomized = twitterCustomized;
    }

    public boolean isSinglePhoto() {
        if (assets != null && assets.size() == 1) {
            return assets.get(0).isImage();
        }
        return false;
    }

    /**
     * Check if a post is eligible for AutoPost:
     * <p>
     * If it is not multi (a story only when story auto post is enabled), a reel,
     * or an image only carousel with carousel auto post enabled
     *
     * @return true, if is eligible to AutoPost
     */
    public boolean isEligibleForAutoPost() {
        // Operator precedence groups this as (story check AND not multi) OR reel OR images-only
        // carousel. For example, a single non-story image qualifies through the first term. A
        // non-story carousel containing a video fails the first term, is not a reel and is not
        // images-only, so it is not eligible. A story with story auto post disabled is eligible
        // only if it is a reel.
        return (!isStory() || SharedPreferencesManager.getInstance().getServerSettings().isStoriesAutoPostEnabled()) && !isMulti() || isReel() || isCarouselImagesOnlyAndAutoPostEnabled();
    }

    /**
     * Check if a non-story Carousel includes only Image assets and carousel auto post is enabled
     */
    public boolean isCarouselImagesOnlyAndAutoPostEnabled() {
        // Counts non-image assets, so a carousel with an empty asset list also counts as
        // images-only.
        return !isStory && isMulti() && getAssets().stream().filter(asset -> !asset.isImage()).count() == 0
                && SharedPreferencesManager.getInstance().getServerSettings().isCarouselAutoPostEnabled();
    }

    /**
     * Check if Carousel includes Video assets and carousel auto post is enabled
     */
    public boolean isCarouselHasVideoAndAutoPostEnabled() {
        return isMulti() && getAssets().stream().anyMatch(ScheduleAsset::isVideo)
                && SharedPreferencesManager.getInstance().getServerSettings().isCarouselAutoPostEnabled();
    }

    public boolean isUploaded() {
        // A non-null cloudinaryId marks a single upload; carousels are checked asset by asset
        // instead.
        return this.cloudinaryId != null || isMultiUploaded();
    }

    private boolean isMultiUploaded() {
        // A carousel counts as uploaded when no image lacks an original URL and no video lacks a
        // video URL. Assets of other content types never block it, and an empty or non-multi list
        // yields false.
        if (isMulti && assets != null && !assets.isEmpty()) {
            return assets.stream().noneMatch(asset ->
                    ContentType.Companion.fromString(asset.getContentType()) == ContentType.image && asset.getOriginalUrl() == null
                            || ContentType.Companion.fromString(asset.getContentType()) == ContentType.video && asset.getVideoUrl() == null);
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Schedule) {
            Schedule schedule = (Schedule) obj;
            // Compares id, caption, date, assets, tags, shoppables, auto posts, platform assets
            // and the comment; status, counts, notes and flags are ignored.
            if (!Utils.equal(this.id, schedule.id)) return false;
            if (!Utils.equal(this.getCaption(), schedule.getCaption())) return false;
            if (!Utils.equal(this.getScheduleDate(), schedule.getScheduleDate())) return false;

            if (!Utils.checkAssets(this.getAssets(), schedule.getAssets())) return false;

            // The size and containment checks catch a tag that is missing on either side. The
            // index loop below also makes tag order matter, so the same tags in a different order
            // are unequal.
            if (this.getScheduleTags().size() != schedule.getScheduleTags().size()) return false;

            for (ScheduleTag tag : this.getScheduleTags()) {
                if (!schedule.getScheduleTags().contains(tag)) return false;
            }

            if (!Utils.equal(this.getShoppable(), schedule.getShoppable())) return false;

            for (int i = 0; i < this.getScheduleTags().size(); i++) {
                if (!Utils.equal(this.getScheduleTags().get(i), schedule.getScheduleTags().get(i)))
                    return false;
            }

            if (!Utils.equal(this.getIgShoppable(), schedule.getIgShoppable())) return false;

            // Auto-post objects are compared only when both sides have one. One side null and the
            // other set is not treated as a difference; the same holds for the Twitter and main
            // auto posts below.
            if ((this.getFacebookAutoPost() != null && schedule.getFacebookAutoPost() != null)
                    && !this.getFacebookAutoPost().equals(schedule.getFacebookAutoPost())) {
                return false;
            }

            if ((this.getTwitterAutoPost() != null && schedule.getTwitterAutoPost() != null)
                    && !this.getTwitterAutoPost().equals(schedule.getTwitterAutoPost())) {
                return false;
            }

            if ((this.getAutoPost() != null && schedule.getAutoPost() != null) && !this.getAutoPost().equals(schedule.getAutoPost())) {
                return false;
            }

            // Passes the other schedule's Facebook assets to this schedule's modification check,
            // so a differing Facebook asset list makes the two unequal.
            if (isFacebookAssetsModified(schedule.getFacebookAssets())) {
                return false;
            }

            if (isTwitterAssetsModified(schedule.getTwitterAssets())) {
                return false;
            }

            return Utils.equal(this.getScheduleComment(), schedule.getScheduleComment());
        }

        return false;
    }

    /*********************** HashTag/UserTag Operations ********************************/

    public int getUserTagCount() {
        // Counts tags whose type is exactly "username"; location and other tag types are excluded.
        return new ArrayList<>(Predicate.filter(getScheduleTags(), scheduleTag -> scheduleTag.getType().equals("username"))).size();
    }

    public boolean hasLocationTag() {
        return getLocationTag() != null;
    }

    /**
     * Returns the first tag of type "location" in list order, or null when there is none.
     */
    public ScheduleTag getLocationTag() {
        if (!getScheduleTags().isEmpty()) {
            Iterator<ScheduleTag> iterator = getScheduleTags().iterator();
            while (iterator.hasNext()) {
                ScheduleTag tag = iterator.next();
                if (tag.getType().equals("location")) {
                    return tag;
                }
            }
        }

        return null;
    }

    public void clearUserTags() {
        if (!getScheduleTags().isEmpty()) {
            // Removes username tags from the stored list. When the field is null the getter hands
            // back a new empty list, so nothing happens.
            getScheduleTags().removeAll(Predicate.filter(getScheduleTags(), scheduleTag -> scheduleTag.getType().equals("username")));
        }
    }

    public void excludeFromUploadCount(boolean ucExcluded) {
        this.ucExcluded = ucExcluded;
    }

    /*********** ScheduleComment *************/
    public ScheduleComment getScheduleComment() {
        return scheduleComment;
    }

    public void setScheduleComment(ScheduleComment scheduleComment) {
        this.scheduleComment = scheduleComment;
    }

    public boolean hasError() {
        return getErrors() != null;
    }

    /**
     * Returns null, not an empty list, when neither the auto post nor the comment reports an
     * error, and hasError depends on that. If the auto post reports an error with an empty error
     * list, an empty non-null list comes back and hasError is still true. Comment errors are
     * appended after auto-post errors.
     */
    public List<AutoPostError> getErrors() {
        if (getAutoPost() != null || getScheduleComment() != null) {
            List<AutoPostError> errors = null;
            if (getAutoPost() != null && getAutoPost().hasError()
                    && getAutoPost().getErrors() != null) {
                errors = new ArrayList<>(getAutoPost().getErrors());
            }

            if (getScheduleComment() != null && getScheduleComment().hasError()) {
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.addAll(getScheduleComment().getErrors());
            }

            return errors;
        }
        return null;
    }

    public boolean hasScheduleComment() {
        return getScheduleComment() != null
                && getScheduleComment().getComment() != null
                && !getScheduleComment().getComment().isEmpty();
    }

    public int getTotalHashTagCount() {
        // Counts '#' across the caption plus the follow-up comment. For example, the caption "#a
        // #b" with the comment "#c" gives 3.
        String totalCaption = getCaption() + (getScheduleComment() != null && getScheduleComment().getComment() != null
                ? getScheduleComment().getComment() : "");
        return StringUtil.countOccurrences('#', totalCaption);
    }

    public boolean isAspectRatioErrorsPresentOnImages() {
        // Only image assets are checked, and one out-of-range image is enough to return true.
        return assets.stream()
                .filter(ScheduleAsset::isImage)
                .anyMatch(scheduleAsset -> !validateAspectRatio(scheduleAsset));
    }

    private boolean validateAspectRatio(ScheduleAsset scheduleAsset) {
        boolean isInAspectRatioRange = true;
        // The check applies only to carousel media auto posts with known positive dimensions;
        // otherwise the asset passes. For example, 1080 by 1350 gives a ratio of 0.8, which is
        // tested against the image range from the server settings, or against the video range for
        // a video.
        if (isCarouselMediaAutopost() && scheduleAsset.getOriginalWidth() > 0 && scheduleAsset.getOriginalHeight() > 0) {
            float scheduleAssetAspectRatio = (float) scheduleAsset.getOriginalWidth() / (float) scheduleAsset.getOriginalHeight();
            isInAspectRatioRange = (scheduleAsset.isVideo()
                    ? SharedPreferencesManager.getInstance().getServerSettings().autoPostVideoAspectRatioRange()
                    : SharedPreferencesManager.getInstance().getServerSettings().autoPostImageAspectRatioRange())
                    .contains(scheduleAssetAspectRatio);
        }
        return isInAspectRatioRange;
    }

    public boolean isFbModified() {
        // For Facebook carousel media auto posts the stored customized flag decides. Otherwise the
        // Facebook assets are compared with the main assets; in both cases a changed Facebook
        // caption also counts as modified.
        if (isCarouselFBMediaAutoPost()) {
            return isFbCustomized() || isFacebookCaptionModified();
        } else {
            return isFacebookAssetsModified(getAssets()) || isFacebookCaptionModified();
        }
    }

    public boolean isTwitterModified() {
        // Mirrors isFbModified but keys on isCarouselMediaAutopost and the Twitter flag, assets
        // and caption.
        if (isCarouselMediaAutopost()) {
            return isTwitterCustomized() || isTwitterCaptionModified();
        } else {
            return isTwitterAssetsModified(getAssets()) || isTwitterCaptionModified();
        }
    }
}
