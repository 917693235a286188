/*
 * Holds the app's remotely supplied configuration and turns it into the values the rest of the app
 * reads, with a default wherever a value is absent. Most fields are plain or boxed values. Getters
 * for boxed flags mostly treat null as off, while a few treat it as on, and boxed limits fall back
 * to a built-in value or an InstagramSettingsConstants value. instagramSettings() and
 * awsSettings() each build a fresh settings object, taking supplied values only when the status is
 * not "local" and the required fields are present. Some values are derived on read: placeholder
 * colours are parsed and cached, aspect-ratio strings become numeric ranges, and the start-of-week
 * day is shifted by one.
 */
package am.planogr.corelib.model;

import am.planogr.corelib.R;
import am.planogr.corelib.constants.InstagramSettingsConstants;
import am.planogr.corelib.settings.AppsFlyerSettings;
import am.planogr.corelib.settings.AutoPostSettings;
import am.planogr.corelib.utils.Utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Settings {
    /**
     * Static and not final, so an assignment anywhere changes it for every reader. 30 * 60 is
     * 1800, on the same seconds scale that the 15-minute note below gives to 15 * 60.
     */
    public static Integer SOCIAL_SET_VIDEO_MAX_DURATION = 30 * 60;

    /**
     * Fallback entries for the discover getters when their lists are absent. TALSALIO_IG_ID feeds
     * getDiscoverUsers, and TALSALIO feeds the hashtag and username getters.
     */
    private static final String TALSALIO = "gridsketch";
    private static final String TALSALIO_IG_ID = "1000000001";

    private String status;
    private int currentAndroidVersionCode;
    private boolean forceAndroidUpgrade;

    private String placeholderColorArrayString;
    private String[] discoverHashTags;
    private String[] discoverUsers;
    private String[] discoverUsernames;
    private String[] stockPhotoDiscoverHashTags;

    /**
     * Gson reads this field from either the primary or the alternate key. If a payload carries
     * both keys, the one read last wins. The two annotated fields below work the same way.
     */
    @SerializedName(alternate = "commentCharacterLimit", value = "firstCommentCharacterLimit")
    private Integer firstCommentCharacterLimit;

    @SerializedName(alternate = "commentHashtagLimit", value = "firstCommentHashtagLimit")
    private Integer firstCommentHashTagLimit;

    @SerializedName(alternate = "commentMentionLimit", value = "firstCommentMentionLimit")
    private Integer firstCommentMentionLimit;

    //Instagram settings
    private Integer instagramVideoMinLength;
    private Integer instagramVideoMaxLength;
    private Integer pinterestVideoMaxLength;
    private Integer instagramReelMaxLength;
    private Integer storyVideoMaxLength;
    private Integer tiktokVideoMaxLength;
    /**
     * Each boxed length above pairs with one of these fallbacks, and its getter returns the boxed
     * value when present, else this one. For example, a null instagramVideoMaxLength gives 60.
     */
    private int _instagramVideoMinLength = 3;
    private int _instagramVideoMaxLength = 60;
    private int _pinterestVideoMaxLength = 15 * 60; //15 minutes
    private int _instagramReelMaxLength = 90; //1 min 30 seconds
    private int _storyVideoMaxLength = 15; //15 seconds
    private int _tiktokVideoMaxLength = 60; //1 minute

    /**
     * String-coded switches: the matching getters return true only for exactly "1", so "true" or
     * "yes" read as false. The empty-string start means an absent key reads as false.
     * isSplitterEnabled below works the same way.
     */
    private String shouldUseInstagramRedirectFix = "";
    private String shouldUseAccessTokenIgLogin = "";
    private ArrayList<String> instagramScopes;
    private String instagramRedirectUrl;
    private String instagramAuthUrl;
    private String instagramApiKey;
    private String instagramSecret;
    private String instagramReelShareLinkRegex;
    private String instagramTvShareLinkRegex;
    private String instagramShareLinkRegex;
    private String isSplitterEnabled = "";

    private String instagramNoBusinessUrl;
    private Integer instagramImageMaxSize;
    private Integer instagramCommentHashtagLimit;
    private Integer instagramCommentMaxLength;
    private Integer instagramCaptionLimit;
    private Integer instagramMentionLimit;
    private Integer instagramHashtagLimit;

    //AWS settings
    private String awsIdentityPool;
    private String awsS3Bucket;
    private String awsS3RegionName;
    private String awsS3IdentityRegionName;
    //Parse
    private String parseClientId;
    private String parseClientKey;

    private String smbReliefUrl;

    //Google OAuth settings
    private String googleClientId;
    private String googleClientKey;

    private String dropboxApiKey;

    private int gridLoadLimit = 24;
    private int draftsLoadLimit = -1;

    private boolean shouldUseTalsalioInstagramLogin = false;
    private int maxTags = 10;
    private int maxCaptionLength = 2200;
    private boolean isCaptionTemplateEnabled = false;
    private String regramPrefix = "#reGRIDSKETCH";
    private int captionTemplateLimit = 10;
    private boolean announcementBannerEnabled = false;
    private boolean accountTakeoverEnabled = false;
    private IndustryLinkAnnouncement industryLinkAnnouncement;

    private String newLineReplacement = null;

    private String sslMode = "noCert";
    private InstagramLoginPasswordChange instagramLoginPasswordChange;
    private InstagramLoginPageNotAvailableSettings instagramLoginPageNotAvailableSettings;
    private String instagramShareLink = "instagram.com/p/";
    /**
     * Defaults point at the shared constant lists themselves, and the getters return them as they
     * are. If the list allows changes, a caller that modifies one alters what every
     * default-holding instance sees.
     */
    private List<String> instagramShareLinks = InstagramSettingsConstants.shareLinks;
    private List<String> instagramTvShareLinks = InstagramSettingsConstants.tvShareLinks;
    private List<String> instagramReelShareLinks = InstagramSettingsConstants.reelShareLinks;
    private boolean storiesMultiEnabled = false;
    /**
     * Stored zero-based; getStartOfWeekDay adds one on every read.
     */
    private Integer startOfWeekDay = 0;

    private String notificationChannels;
    private String localNotificationBlockIds;

    /**
     * Nullable flags: an absent value stays null and each getter decides the null outcome, which
     * is false unless that getter's comment says otherwise.
     */
    private Boolean croppingEnabled;
    private Boolean videoAutoPostEnabled;
    private Boolean storiesPreviewDisabled;
    private Boolean storiesEditPreviewDisabled;
    private Boolean facebookAutoPostEnabled;
    private Boolean quickScheduleMobileEnabled;
    private Boolean pinterestEnabled;
    private Boolean pinterestAccountLinkEnabled;
    private Boolean onPinterestTrial;
    private Boolean mobilePinterestVideoEnabled;
    private Boolean newCheckoutEnabled;
    private Boolean firebaseEnabled;
    private Boolean embraceEnabled;
    private Boolean mobileHelpDeskButtonEnabled;
    private Boolean usingInstagramGraph;
    private Boolean socialCalendarEnabled;
    private Boolean hubspotChatEnabled;
    private Boolean blockOauthLoginForPinterest;
    private Boolean calendarNotesEnabled;
    private Boolean calendarNotesRepeatEnabled;
    private Boolean smbReliefOptionEnabled;
    private Boolean twitterAutoPostEnabled;
    private Boolean userActivationFlowEnabled;
    private Boolean newAnalyticsEnabled;
    private Boolean newMobileProfileV2Enabled;
    private Boolean nativeInAppReviewEnabled;
    private Boolean newUpgradeScreens;
    private Boolean isSellitLiteEnabled;
    private Boolean isManualPostOnboardingEnabled;
    private Boolean shouldSendUserToIgHomeForPosts;
    private Boolean importMissingPostsEnabled;
    private Boolean isInAppReviewDisabled;
    private Boolean messageCenterEnabled;
    private Boolean revampUploadListEnabled;
    private Boolean startOfWeekEnabled;
    private Boolean facebookPostEditEnabled;
    private Boolean twitterPostEditEnabled;
    private Boolean facebookTwitterMediaCustomizationsEnabled;
    private String pinterestTrialStart;
    private String pinterestTrialEnd;

    private int facebookMaxCaptionLength;
    private int twitterMaxCaptionLength;

    /**
     * Returned unchanged by their getters, so -1 is what callers see when the payload omits these.
     */
    private int facebookMaxImageUploadLimit = -1;
    private int facebookMaxVideoUploadLimit = -1;

    private Integer maxUserTags;

    private AutoPostSettings autoPostSettings;
    private List<String> pinterestAnnouncementPopupDays;
    private String announcementPopupUrl;

    private ColorSettings colorSettings;

    private AppsFlyerSettings appsFlyerSettings;

    private String helpMobileUrl;
    private String helpAutoPostMobileUrl;
    private boolean storiesAutoPostEnabled;
    private boolean carouselAutoPostEnabled;
    private boolean isCarouselFBEnabled;
    private boolean isCarouselTwitterEnabled;
    private boolean isPricingPhase2Enabled;
    private boolean videoPlatformEnabled;
    private boolean isInstagramShopProductTaggingEnabled;
    private boolean isTikTokAutoPostEnabled;
    private boolean isPlanSetsEnabled = false;
    private boolean isSocialSetsEnabled = false;
    private boolean isYoutubeLinkingEnabled = false;
    private boolean isLinkedinLinkingEnabled = false;
    private boolean isFacebookLinkingEnabled = false;
    private boolean isIgLinkingEnabled = false;
    private boolean isTwitterLinkingEnabled = false;
    private boolean isScpHashtagManagerEnabled = false;
    private boolean isNewLogosEnabled = false;
    private boolean isPinterestLinkingEnabled = false;
    private boolean isInstagramUserTagScpEnabled = false;
    private boolean isAmazonLinkingEnabled = false;
    private boolean isNotificationsRefactorEnabled = false;
    private boolean isThreadsLinkingEnabled = false;

    private String igImportDisabledTitle;
    private String igImportDisabledMessage;
    private String genericAutoPostHelpLink;
    private String androidMinAppVersion;

    private String autoPostEligibleAspectRatio;
    private String autoPostVideoEligibleAspectRatio;


    /**
     * Builds a new object on every call. The supplied redirect URL and scopes are used only when
     * the status is not local and the key, secret and redirect URL are all non-null. Key and
     * secret are checked but not copied, and scopes is not checked, so it may still be null.
     * Otherwise both fixed defaults are used together.
     */
    public InstagramSettings instagramSettings() {
        InstagramSettings instagramSettings = new InstagramSettings();

        if (!this.useLocal() && instagramApiKey != null && instagramSecret != null && instagramRedirectUrl != null) {
            instagramSettings.setRedirectUrl(instagramRedirectUrl);
            instagramSettings.setScopes(instagramScopes);
        } else {
            instagramSettings.setRedirectUrl("https://www.gridsketch.example/instagram/authenticate");
            instagramSettings.setScopes(InstagramSettingsConstants.scopes);
        }

        // Each limit falls back to its constant independently, so a payload may override some
        // limits and leave others at their defaults.
        instagramSettings.setHashtagLimit(instagramHashtagLimit == null ? InstagramSettingsConstants.captionHashtagLimit : this.instagramHashtagLimit);
        instagramSettings.setMentionLimit(instagramMentionLimit == null ? InstagramSettingsConstants.captionMentionLimit : this.instagramMentionLimit);
        instagramSettings.setCaptionLimit(instagramCaptionLimit == null ? InstagramSettingsConstants.captionCharacterLimit : this.instagramCaptionLimit);
        instagramSettings.setCommentMaxLength(instagramCommentMaxLength == null ? InstagramSettingsConstants.commentCharacterLimit : this.instagramCommentMaxLength);
        instagramSettings.setCommentHashtagLimit(instagramCommentHashtagLimit == null ? InstagramSettingsConstants.commentHashtagLimit : this.instagramCommentHashtagLimit);
        // The default template's _IGID_ and _BEARER_ markers are not substituted by this class.
        instagramSettings.setNoBusinessUrl(instagramNoBusinessUrl == null ? "https://www.gridsketch.example/instagram/enable-facebook?fromApp=1&ig=_IGID_&bearer=_BEARER_" : this.instagramNoBusinessUrl);
        // No fallback here, so the object receives null when the payload omits the size.
        instagramSettings.setImageMaxSize(this.instagramImageMaxSize);
        instagramSettings.setFirstCommentCharacterLimit(firstCommentCharacterLimit != null ? firstCommentCharacterLimit : InstagramSettingsConstants.firstCommentCharacterLimit);
        instagramSettings.setFirstCommentHashTagLimit(firstCommentHashTagLimit != null ? firstCommentHashTagLimit : InstagramSettingsConstants.firstCommentHashtagLimit);
        instagramSettings.setFirstCommentMentionLimit(firstCommentMentionLimit == null ? InstagramSettingsConstants.firstCommentMentionLimit : this.firstCommentMentionLimit);

        return instagramSettings;
    }

    /**
     * All four values must be present and the status must not be local. If even one value is
     * missing, all four placeholders are used, so supplied and default values are never mixed.
     */
    public AwsSettings awsSettings() {
        AwsSettings awsSettings = new AwsSettings();

        if (!this.useLocal() && awsIdentityPool != null && awsS3Bucket != null && awsS3RegionName != null && awsS3IdentityRegionName != null) {
            awsSettings.setIdentityPool(awsIdentityPool);
            awsSettings.setIdentityRegionName(awsS3IdentityRegionName);
            awsSettings.setRegionName(awsS3RegionName);
            awsSettings.setS3Bucket(awsS3Bucket);
        } else {
            awsSettings.setIdentityPool("us-east-1:YOUR_IDENTITY_POOL_ID");
            awsSettings.setIdentityRegionName("us-east-1");
            awsSettings.setRegionName("us-west-2");
            awsSettings.setS3Bucket("YOUR_S3_BUCKET");
        }
        return awsSettings;
    }

    /**
     * Exact, case-sensitive match on "local", and a null status gives false. isEmpty lower-cases
     * first, so "EMPTY" counts there, but "LOCAL" does not count here.
     */
    public Boolean useLocal() {
        return status == null ? false : status.equals("local");
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isEmpty() {
        return status != null && status.toLowerCase(Locale.ROOT).equals("empty");
    }

    public int getCurrentAndroidVersionCode() {
        // Zero or below, including the 0 left when the value is absent, is reported as -1. For
        // example, 0 gives -1 and 512 gives 512.
        return this.currentAndroidVersionCode <= 0 ? -1 : this.currentAndroidVersionCode;
    }

    public boolean shouldForceUpgrade() {
        return this.forceAndroidUpgrade;
    }

    /**
     * A null or empty string returns the resource colours without caching them. Otherwise the
     * first successful parse is kept and returned as the same array on later calls, so a caller
     * that writes into it changes later results. A failed parse stores null, so every call parses
     * again and returns the resource colours.
     */
    public int[] getPlaceholderColorArray(Context context) {

        if (TextUtils.isEmpty(placeholderColorArrayString)) {
            return context.getResources().getIntArray(R.array.default_placeholder_colors);
        }
        if (placeholderColorArray != null) {
            return placeholderColorArray;
        }
        placeholderColorArray = parsePlaceholderColorArrayString();

        if (placeholderColorArray == null) {
            return context.getResources().getIntArray(R.array.default_placeholder_colors);
        } else {
            return placeholderColorArray;
        }

    }

    //Lazily initialised placeholder color array parsed from placeholderColorArrayString
    private int[] placeholderColorArray;

    private int[] parsePlaceholderColorArrayString() {

        // Splits on bare commas without trimming. "#FF0000,#00FF00" yields two colours, but
        // "#FF0000, #00FF00" hands " #00FF00" to parseColor, which rejects it because it no longer
        // starts with '#'.
        String[] colorStrings = placeholderColorArrayString.split(",");
        int[] colors = new int[colorStrings.length];

        // One bad entry discards the whole array, not just that entry, and the caller then falls
        // back to the resource colours.
        try {
            for (int i = 0; i < colorStrings.length; i++) {
                colors[i] = Color.parseColor(colorStrings[i]);
            }
        } catch (IllegalArgumentException ex) {
            //Could not parse color
            colors = null;
        }

        return colors;
    }

    public String[] getDiscoverHashTags() {
        // An absent list gives a new one-element array on each call, holding the TALSALIO value;
        // the users and usernames getters below do the same.
        return discoverHashTags == null ? new String[]{TALSALIO} : discoverHashTags;
    }

    public String[] getDiscoverUsers() {
        return discoverUsers == null ? new String[]{TALSALIO_IG_ID} : discoverUsers;
    }

    public String[] getDiscoverUsernames() {
        return discoverUsernames == null ? new String[]{TALSALIO} : discoverUsernames;
    }

    /**
     * Like the getters above, an absent list yields a fresh three-tag array on every call.
     */
    public String[] getStockPhotoDiscoverHashTags() {
        return stockPhotoDiscoverHashTags == null ? new String[]{"coffee", "scenery", "design"} : stockPhotoDiscoverHashTags;
    }


    public boolean shouldUseInstagramRedirectFix() {
        return this.shouldUseInstagramRedirectFix.equals("1");
    }

    public boolean isSplitterEnabled() {
        return this.isSplitterEnabled.equals("1");
    }

    public int getGridLoadLimit() {
        return gridLoadLimit;
    }

    public int getDraftsLoadLimit() {
        return draftsLoadLimit;
    }

    public boolean shouldUseAccessTokenIgLogin() {
        return this.shouldUseAccessTokenIgLogin.equals("1");
    }

    public int getInstagramVideoMinLength() {
        return instagramVideoMinLength == null ? _instagramVideoMinLength : instagramVideoMinLength;
    }

    public int getInstagramVideoMaxLength() {
        return instagramVideoMaxLength == null ? _instagramVideoMaxLength : instagramVideoMaxLength;
    }

    public int getInstagramReelUploadMaxLength() {
        return instagramReelMaxLength == null ? _instagramReelMaxLength : instagramReelMaxLength;
    }


    public int getPinterestVideoMaxLength() {
        return pinterestVideoMaxLength == null ? _pinterestVideoMaxLength : pinterestVideoMaxLength;
    }

    public int getStoryVideoMaxLength() {
        return storyVideoMaxLength == null ? _storyVideoMaxLength : storyVideoMaxLength;
    }

    public int getTiktokVideoMaxLength() {
        return tiktokVideoMaxLength == null ? _tiktokVideoMaxLength : tiktokVideoMaxLength;
    }


    /**
     * Null gives a new, modifiable empty list. Otherwise Arrays.asList gives a fixed-size list
     * backed by the split array, so adding or removing throws. "a,b" gives two ids, while an empty
     * string gives one empty id. Entries are not trimmed.
     */
    public List<String> getLocalNotificationBlockIds() {
        if (localNotificationBlockIds == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(localNotificationBlockIds.split(","));
    }

    public boolean shouldUseTalsalioInstagramLogin() {
        return shouldUseTalsalioInstagramLogin;
    }

    public int getMaxTags() {
        return maxTags;
    }

    public int getMaxCaptionLength() {
        return maxCaptionLength;
    }

    public boolean isCaptionTemplateEnabled() {
        return isCaptionTemplateEnabled;
    }

    public String getRegramPrefix() {
        return regramPrefix;
    }

    public int getCaptionTemplateLimit() {
        return captionTemplateLimit;
    }

    public boolean isAnnouncementBannerEnabled() {
        return announcementBannerEnabled;
    }

    public boolean isAccountTakeoverEnabled() {
        return accountTakeoverEnabled;
    }

    public IndustryLinkAnnouncement getIndustryLinkAnnouncement() { return industryLinkAnnouncement; }

    public String getNewLineReplacement() {
        return newLineReplacement;
    }

    public InstagramLoginPasswordChange getInstagramLoginPasswordChange() {
        return instagramLoginPasswordChange;
    }

    public InstagramLoginPageNotAvailableSettings getInstagramLoginPageNotAvailableSettings() { return instagramLoginPageNotAvailableSettings; }

    /**
     * Creates a default instance once and stores it, so every later call returns that same object,
     * including any changes made to it.
     */
    public ColorSettings getColorSettings() {
        if (colorSettings == null) {
            colorSettings = new ColorSettings();
        }
        return colorSettings;
    }

    public AutoPostSettings getAutoPostSettings() {
        return autoPostSettings;
    }

    public AppsFlyerSettings getAppsFlyerSettings() {
        return appsFlyerSettings;
    }

    public void setAppsFlyerSettings(AppsFlyerSettings settings) {
        this.appsFlyerSettings = settings;
    }

    public String getSslMode() {
        return "newCert";
    }

    public String getInstagramShareLink() { return instagramShareLink; }

    public List<String> getInstagramShareLinks() {
        return instagramShareLinks;
    }

    public List<String> getInstagramTvShareLinks() { return this.instagramTvShareLinks; }

    public List<String> getInstagramReelShareLinks() {
        return instagramReelShareLinks;
    }

    public boolean isStoriesMultiEnabled() {
        return storiesMultiEnabled;
    }

    public boolean isMobilePinterestVideoEnabled() {
        return mobilePinterestVideoEnabled != null && mobilePinterestVideoEnabled;
    }

    public int getMaxUserTags() {
        // Falls back to the constant only when the payload omits the value; an explicit 0 is
        // returned as 0.
        return maxUserTags == null ? InstagramSettingsConstants.userTagLimit : maxUserTags;
    }

    public boolean isCroppingEnabled() {
        return croppingEnabled != null && croppingEnabled;
    }

    public String getAutoPostEligibleAspectRatio() {
        // Format is min-max, with each side written width:height, as the default shows;
        // autoPostImageAspectRatioRange parses it.
        return this.autoPostEligibleAspectRatio == null ? "4:5-1.91:1" : this.autoPostEligibleAspectRatio;
    }

    public String getAutoPostVideoEligibleAspectRatio() {
        return this.autoPostVideoEligibleAspectRatio == null ? "4:5-16:9" : this.autoPostVideoEligibleAspectRatio;
    }

    /**
     * "4:5-1.91:1" becomes 4/5 = 0.8 up to 1.91/1 = 1.91. A missing dash or colon, or a
     * non-number, throws inside the try and yields the default range. Parts after the first two
     * are ignored. A zero height does not throw, because float division gives infinity or NaN, and
     * that value goes into the range.
     */
    public Range<Float> autoPostImageAspectRatioRange() {
        try {
            String[] strings = this.getAutoPostEligibleAspectRatio().split("-");
            String min = strings[0];
            String max = strings[1];

            String minX = min.split(":")[0];
            String minY = min.split(":")[1];

            String maxX = max.split(":")[0];
            String maxY = max.split(":")[1];

            return new Range<>(Float.parseFloat(minX) / Float.parseFloat(minY), Float.parseFloat(maxX) / Float.parseFloat(maxY));
        } catch (Exception ignored) {
            return AutoPostSettings.getDefaultAspectRatioRange();
        }
    }

    /**
     * Parses the same way as the image range. The default "4:5-16:9" gives 0.8 up to about 1.78,
     * and failures fall back to the video default.
     */
    public Range<Float> autoPostVideoAspectRatioRange() {
        try {
            String[] strings = this.getAutoPostVideoEligibleAspectRatio().split("-");
            String min = strings[0];
            String max = strings[1];

            String minX = min.split(":")[0];
            String minY = min.split(":")[1];

            String maxX = max.split(":")[0];
            String maxY = max.split(":")[1];

            return new Range<>(Float.parseFloat(minX) / Float.parseFloat(minY), Float.parseFloat(maxX) / Float.parseFloat(maxY));
        } catch (Exception ignored) {
            return AutoPostSettings.getDefaultVideoAspectRatioRange();
        }
    }

    public boolean isVideoAutoPostEnabled() {
        return videoAutoPostEnabled != null && videoAutoPostEnabled;
    }

    public String getInstagramShareLinkRegex() {
        // Only null selects the built-in pattern here. Unlike the TV and reel getters, the literal
        // text "null" is returned as the pattern.
        return this.instagramShareLinkRegex == null ? ".*((instagram\\.com(\\/.+)?\\/p\\/)|(ig\\.me\\/)).+$" : this.instagramShareLinkRegex;
    }

    public String getInstagramTvShareLinkRegex() {
        // Treats both a missing value and the text "null", in any case, as absent.
        return this.instagramTvShareLinkRegex == null || this.instagramTvShareLinkRegex.equalsIgnoreCase("null") ? ".*((instagram\\.com(\\/.+)?\\/tv\\/)|(ig\\.me\\/)).+$" : this.instagramTvShareLinkRegex;
    }

    public String getInstagramReelShareLinkRegex() {
        return this.instagramReelShareLinkRegex == null || this.instagramReelShareLinkRegex.equalsIgnoreCase("null") ? ".*((instagram\\.com(\\/.+)?\\/reel\\/)|(ig\\.me\\/)).+$" : this.instagramReelShareLinkRegex;
    }

    public boolean isStoryPreviewDisabled() {
        return storiesPreviewDisabled != null && storiesPreviewDisabled;
    }

    public boolean showStoriesEditBubble() {
        // Null-safe inversion: the bubble shows unless the payload explicitly sets the
        // preview-disabled flag to true.
        return storiesEditPreviewDisabled == null || !storiesEditPreviewDisabled;
    }

    public boolean isFacebookAutoPostEnabled() {
        // Unlike most flags here, an absent value counts as enabled, and only an explicit false
        // turns it off.
        return facebookAutoPostEnabled == null || facebookAutoPostEnabled;
    }

    public boolean isQuickScheduleMobileEnabled() {
        return quickScheduleMobileEnabled != null && quickScheduleMobileEnabled;
    }

    public boolean isPinterestEnabled() {
        return pinterestEnabled != null && pinterestEnabled;
    }

    public boolean isPinterestAccountLinkEnabled() {
        return pinterestAccountLinkEnabled != null && pinterestAccountLinkEnabled;
    }

    public boolean isOnPinterestTrial() {
        return onPinterestTrial != null && onPinterestTrial;
    }
    /**
     * Both trial getters return false when the flag is absent. This one is true only for an
     * explicit false, so it is not the plain negation of isOnPinterestTrial.
     */
    public boolean hasPinterestTrialExpired() {
        return onPinterestTrial != null && !onPinterestTrial;
    }

    public Date getPinterestTrialStart() {
        if(pinterestTrialStart == null){return null;}
        // Pattern expects a numeric zone offset such as +0000. A null string returns null before
        // any parsing.
        return Utils.dateFromString(pinterestTrialStart, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public Date getPinterestTrialEnd() {
        if(pinterestTrialEnd == null){return null;}
        return Utils.dateFromString(pinterestTrialEnd, "yyyy-MM-dd'T'HH:mm:ssZ");
    }
    public List<String> getPinterestAnnouncementPopupDays(){
        // An absent list gives the shared immutable empty list, so callers must not add to it.
        return pinterestAnnouncementPopupDays == null ? Collections.emptyList() : pinterestAnnouncementPopupDays;
    }
    public String getAnnouncementPopupUrl(){
        return announcementPopupUrl;
    }

    public boolean isNewCheckoutEnabled() {
        return newCheckoutEnabled != null && newCheckoutEnabled;
    }

    public boolean isMobileHelpDeskButtonEnabled() {
        return mobileHelpDeskButtonEnabled != null && mobileHelpDeskButtonEnabled;
    }

    public boolean isFirebaseEnabled() {
        return firebaseEnabled != null && firebaseEnabled;
    }

    public boolean isEmbraceEnabled() {
        return embraceEnabled != null && embraceEnabled;
    }

    public boolean isUsingInstagramGraph() {
        return usingInstagramGraph != null && usingInstagramGraph;
    }

    public boolean isSocialCalendarEnabled() {
        return socialCalendarEnabled != null && socialCalendarEnabled;
    }

    public boolean shouldBlockOauthForPinterest() {
        return blockOauthLoginForPinterest != null && blockOauthLoginForPinterest;
    }

    public boolean isCalendarNotesEnabled() { return calendarNotesEnabled != null && calendarNotesEnabled; }

    public boolean isSmbReliefOptionEnabled() {
        // Needs both the flag and a non-null URL, so a flag sent without a URL reads as disabled.
        return smbReliefOptionEnabled != null && smbReliefOptionEnabled && (getSmbReliefUrl() != null);
    }

    public String getSmbReliefUrl() {
        return smbReliefUrl;
    }

    public boolean isTwitterAutoPostEnabled() {
        return twitterAutoPostEnabled != null && twitterAutoPostEnabled;
    }

    public boolean isUserActivationFlowEnabled() {
        return userActivationFlowEnabled != null && userActivationFlowEnabled;
    }

    public boolean isNewAnalyticsEnabled() {
        return newAnalyticsEnabled != null && newAnalyticsEnabled;
    }

    public String getHelpMobileUrl() { return helpMobileUrl; }

    public String getHelpAutoPostMobileUrl() { return helpAutoPostMobileUrl; }

    public String getIgImportDisabledTitle() { return igImportDisabledTitle; }

    public String getIgImportDisabledMessage() { return igImportDisabledMessage; }

    public boolean isSellitLiteEnabled() {
        return isSellitLiteEnabled != null && isSellitLiteEnabled;
    }

    public boolean isCameraEnabled() { return false; }

    public boolean isManualPostOnboardingEnabled() {
        return isManualPostOnboardingEnabled != null && isManualPostOnboardingEnabled;
    }

    public boolean isNewAuthScreens() { return true; }

    public boolean shouldSendUserToIgHomeForPosts() { return shouldSendUserToIgHomeForPosts != null && shouldSendUserToIgHomeForPosts; }

    public List<PGChannelInfo> getNotificationChannels() {
        // Parses the string again on every call with no caching; null uses the default channels.
        return notificationChannels == null ? NotificationChannelDefaults.get() : NotificationChannelDefaults.parse(notificationChannels);
    }

    public boolean areNewUpgradeScreensEnabled() { return newUpgradeScreens != null && newUpgradeScreens; }

    public boolean isCalendarNotesRepeatEnabled() {
        return calendarNotesRepeatEnabled != null && calendarNotesRepeatEnabled;
    }

    public boolean isImportMissingPostsEnabled() {
        return importMissingPostsEnabled != null && importMissingPostsEnabled;
    }

    public boolean isNewMobileProfileV2Enabled() {
        return newMobileProfileV2Enabled != null && newMobileProfileV2Enabled;
    }

    public boolean isRevampUploadListEnabled() {
        return revampUploadListEnabled != null && revampUploadListEnabled;
    }

    public boolean isStartOfWeekEnabled() { return startOfWeekEnabled != null && startOfWeekEnabled; }

    public int getStartOfWeekDay() {
        // Returns the stored value plus one: absent or 0 gives 1, and 6 gives 7. The setter stores
        // its argument unchanged, so writing back a value read here moves the day forward by one.
        int day = startOfWeekDay == null ? 0 : startOfWeekDay;
        return ++day;
    }

    public void setStartOfWeekDay(int startOfWeekDay) { this.startOfWeekDay = startOfWeekDay; }

    public boolean isHubspotChatEnabled() { return hubspotChatEnabled != null && hubspotChatEnabled; }

    public boolean isGoogleAppReviewEnabled() { return nativeInAppReviewEnabled != null && nativeInAppReviewEnabled; }

    public boolean isTwitterLinkingEnabled() { return false; }

    public boolean isFacebookPostEditEnabled() { return facebookPostEditEnabled != null && facebookPostEditEnabled; }
    public boolean isMediaCustomEditsEnabled() { return facebookTwitterMediaCustomizationsEnabled != null && facebookTwitterMediaCustomizationsEnabled; }
    public int getFacebookMaxCaptionLength() { return facebookMaxCaptionLength; }

    public boolean isTwitterPostEditEnabled() { return twitterPostEditEnabled != null && twitterPostEditEnabled; }
    public int getTwitterMaxCaptionLength() { return twitterMaxCaptionLength; }
    /**
     * Inverted flag: both null and false mean review is enabled.
     */
    public boolean isInAppReviewEnabled() { return isInAppReviewDisabled == null|| !isInAppReviewDisabled; }

    public boolean isMessageCenterEnabled() { return messageCenterEnabled != null && messageCenterEnabled; }

    public int getFacebookMaxImageUploadLimit() { return facebookMaxImageUploadLimit; }
    public int getFacebookMaxVideoUploadLimit() { return facebookMaxVideoUploadLimit; }
    /**
     * Primitive flags from here down start false and are returned directly, with no null handling.
     */
    public boolean isPlanSetsEnabled() { return isPlanSetsEnabled; }
    public boolean isCarouselAutoPostEnabled() { return carouselAutoPostEnabled; }
    public boolean isPricingPhase2Enabled() { return isPricingPhase2Enabled; }

    public boolean isVideoPlatformEnabled() { return videoPlatformEnabled; }
    public boolean isInstagramShopProductTaggingEnabled() { return isInstagramShopProductTaggingEnabled; }
    public boolean isCarouselFBEnabled() { return isCarouselFBEnabled; }
    public boolean isCarouselTwitterEnabled() { return isCarouselTwitterEnabled; }
    public boolean isTikTokAutoPostEnabled() { return isTikTokAutoPostEnabled; }

    public String getGenericAutoPostHelpLink() { return genericAutoPostHelpLink; }
    public String getAndroidMinAppVersion() { return androidMinAppVersion; }

    public boolean isStoriesAutoPostEnabled() { return storiesAutoPostEnabled; }
    public boolean isSocialSetsEnabled() { return isSocialSetsEnabled; }
    public boolean isYoutubeLinkingEnabled() { return isYoutubeLinkingEnabled; }
    public boolean isLinkedinLinkingEnabled() { return isLinkedinLinkingEnabled; }
    public boolean isFacebookLinkingEnabled() { return isFacebookLinkingEnabled; }
    public boolean isIgLinkingEnabled() { return isIgLinkingEnabled; }
    public boolean isScpHashtagManagerEnabled() { return isScpHashtagManagerEnabled; }
    public boolean isNewLogosEnabled() { return isNewLogosEnabled; }
    public boolean isPinterestLinkingEnabled() { return isPinterestLinkingEnabled; }
    public boolean isInstagramUserTagScpEnabled() { return isInstagramUserTagScpEnabled; }
    public boolean isAmazonLinkingEnabled() { return isAmazonLinkingEnabled; }
    public boolean isNotificationsRefactorEnabled() { return isNotificationsRefactorEnabled; }
    public boolean isThreadsLinkingEnabled() { return isThreadsLinkingEnabled; }
}
