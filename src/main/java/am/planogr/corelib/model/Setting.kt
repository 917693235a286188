/*
 * Holds a fixed catalog of settings, each pairing an external snake_case key with a camelCase
 * property name and an optional fallback value. Setting is a plain generic holder.
 * settingsForDeserialization is one read-only list of those holders, built once when the file's
 * top-level properties are first initialized. The defaults mix Boolean, Int and Gson JsonArray
 * values, and entries that leave the default out carry null.
 */
package am.planogr.corelib.model

import com.google.gson.JsonArray

/**
 * T is inferred per entry from defaultValue, so false gives Setting<Boolean>, 280 gives
 * Setting<Int> and JsonArray() gives Setting<JsonArray>. variableName falls back to key only when
 * it is omitted, but every entry in the list below passes it explicitly. A null defaultValue means
 * the entry has no fallback. As a data class, equals and hashCode compare all three fields, so two
 * entries with the same key but different defaults are not equal.
 */
data class Setting<T>(val key: String, val variableName: String = key, val defaultValue:T? = null)

/**
 * Change each key and its variableName together, because the mapping is not a mechanical case
 * conversion: relief_grant maps to smbReliefOptionEnabled and instagram_graph maps to
 * usingInstagramGraph. Numeric limits carry their own defaults; for example, tw_max_caption_length
 * gives twitterMaxCaptionLength 280 and fb_max_caption_length gives 10000. The JsonArray default
 * for pinterest_announcement_popup_days is a single empty array, created when the list is built
 * and held by that entry. Entries such as pinterest_trial or url_help_mobile pass no default, so
 * their defaultValue is null.
 */
val settingsForDeserialization = listOf(
    Setting("mobile_pinterest_video_enabled", "mobilePinterestVideoEnabled",defaultValue = false),
    Setting("quick_schedule_mobile", "quickScheduleMobileEnabled",defaultValue = false),
    Setting("pinterest_enabled", "pinterestEnabled",defaultValue = false),
    Setting("pinterest_account_link_enabled", "pinterestAccountLinkEnabled",defaultValue = false),
    Setting("pinterest_trial", "onPinterestTrial"),
    Setting("pinterest_trial_startdate", "pinterestTrialStart"),
    Setting("pinterest_announcement_popup_days", "pinterestAnnouncementPopupDays",defaultValue = JsonArray()),
    Setting("new_checkout_enabled", "newCheckoutEnabled",defaultValue = false),
    Setting("mobile_help_desk_button", "mobileHelpDeskButtonEnabled",defaultValue = false),
    Setting("instagram_graph", "usingInstagramGraph",defaultValue = false),
    Setting("social_calendar_enabled", "socialCalendarEnabled",defaultValue = false),
    Setting("instagram_tv_share_link_regex", "instagramTvShareLinkRegex"),
    Setting("instagram_reel_share_link_regex", "instagramReelShareLinkRegex"),
    Setting("pinterest_mobile_blocking_message", "blockOauthLoginForPinterest",defaultValue = false),
    Setting("announcement_pop_up_url", "announcementPopupUrl"),
    Setting("calendar_notes_enabled", "calendarNotesEnabled", defaultValue = false),
    Setting("relief_grant", "smbReliefOptionEnabled", defaultValue = false),
    Setting("relief_grant_url", "smbReliefUrl"),
    Setting("twitter_auto_post_mobile", "twitterAutoPostEnabled", defaultValue = false),
    Setting("new_activation_flow_mobile", "userActivationFlowEnabled", defaultValue = false),
    Setting("new_analytics_mobile_enabled", "newAnalyticsEnabled", defaultValue = false),
    Setting("url_help_mobile", "helpMobileUrl"),
    Setting("url_help_autopost_mobile", "helpAutoPostMobileUrl"),
    Setting("web_ig_share_link_disabled_title", "igImportDisabledTitle"),
    Setting("web_ig_share_link_disabled_message", "igImportDisabledMessage"),
    Setting("sellit_lite_mobile_enabled", "isSellitLiteEnabled", defaultValue = false),
    Setting("manual_posting_onboarding", "isManualPostOnboardingEnabled", defaultValue = false),
    Setting("send_all_to_instagram_home_screen", "shouldSendUserPostsToIgHome", defaultValue = false),
    Setting("mobile_notification_channels", "mobileNotificationChannels"),
    Setting("new_upgrade_screens", "newUpgradeScreens", defaultValue = false),
    Setting("firebase_enabled", "firebaseEnabled", defaultValue = false),
    Setting("calendar_notes_repeat_enabled", "calendarNotesRepeatEnabled", defaultValue = false),
    Setting("import_missing_igtv_reels_enabled", "importMissingPostsEnabled", defaultValue = false),
    Setting("new_profile_mobile_enabled_v2", "newMobileProfileV2Enabled", defaultValue = false),
    Setting("revamp_upload_list_enabled", "revampUploadListEnabled", defaultValue = false),
    Setting("start_of_week_enabled", "startOfWeekEnabled", defaultValue = false),
    Setting("start_of_week_day", "startOfWeekDay", defaultValue = 0),
    Setting("hubspot_chat_enabled", "hubspotChatEnabled", defaultValue = false),
    Setting("android_in_app_review_enabled", "nativeInAppReviewEnabled", defaultValue = false),
    Setting("schedule_facebook_edit_enabled", "facebookPostEditEnabled", defaultValue = false),
    Setting("schedule_twitter_edit_enabled", "twitterPostEditEnabled", defaultValue = false),
    Setting("fb_max_caption_length", "facebookMaxCaptionLength", defaultValue = 10000),
    Setting("tw_max_caption_length", "twitterMaxCaptionLength", defaultValue = 280),
    Setting("should_disable_in_app_review", "isInAppReviewDisabled", defaultValue = false),
    Setting("message_center_enabled", "messageCenterEnabled", defaultValue = false),
    Setting("fb_max_image_upload_limit", "facebookMaxImageUploadLimit", defaultValue = 100),
    Setting("fb_max_video_upload_limit", "facebookMaxVideoUploadLimit", defaultValue = 1000),
    Setting("customize_fb_tw_media", "facebookTwitterMediaCustomizationsEnabled", defaultValue = false),
    Setting("instagram_video_min_time", "instagramVideoMinLength", defaultValue = 3),
    Setting("instagram_video_max_time", "instagramVideoMaxLength", defaultValue = 60),
    Setting("instagram_story_video_max_time", "storyVideoMaxLength", defaultValue = 15),
    Setting("pinterest_video_max_time", "pinterestVideoMaxLength", defaultValue = 900),
    Setting("instagram_video_reel_max_time", "instagramReelMaxLength", defaultValue = 90),
    Setting("enable_plan_sets", "isPlanSetsEnabled", defaultValue = false),
    Setting("enable_carousel_autopost", "carouselAutoPostEnabled", defaultValue = false),
    Setting("enable_pricing_phase2", "isPricingPhase2Enabled", defaultValue = false),
    Setting("enable_video_platform", "videoPlatformEnabled", defaultValue = false),
    Setting("instagram_shop_product_tagging_mobile", "isInstagramShopProductTaggingEnabled", defaultValue = false),
    Setting("and_carousel_fb", "isCarouselFBEnabled", defaultValue = false),
    Setting("and_carousel_tw", "isCarouselTwitterEnabled", defaultValue = false),
    Setting("tiktok_autopost_enabled", "isTikTokAutoPostEnabled", defaultValue = false),
    Setting("generic_autopost_help_link", "genericAutoPostHelpLink"),
    Setting("android_min_app_version", "androidMinAppVersion"),
    Setting("and_enable_stories_autopost", "storiesAutoPostEnabled", defaultValue = false),
    Setting("enable_workspace","isSocialSetsEnabled",defaultValue = false),
    Setting("enable_scp_youtube","isYoutubeLinkingEnabled",defaultValue = false),
    Setting("enable_scp_linkedin","isLinkedinLinkingEnabled",defaultValue = false),
    Setting("enable_scp_facebook","isFacebookLinkingEnabled",defaultValue = false),
    Setting("and_enable_scp_instagram","isIgLinkingEnabled",defaultValue = false),
    Setting("enable_scp_twitter","isTwitterLinkingEnabled",defaultValue = false),
    Setting("enable_android_scp_hashtag_manager","isScpHashtagManagerEnabled",defaultValue = false),
    Setting("and_enable_new_logos","isNewLogosEnabled",defaultValue = false),
    Setting("enable_scp_pinterest","isPinterestLinkingEnabled",defaultValue = false),
    Setting("instagram_user_tagging_scp","isInstagramUserTagScpEnabled",defaultValue = false),
    Setting("and_enable_scp_amazon","isAmazonLinkingEnabled",defaultValue = false),
    Setting("and_enable_scp_notifications_refactor","isNotificationsRefactorEnabled",defaultValue = false),
    Setting("and_enable_scp_threads","isThreadsLinkingEnabled",defaultValue = false)

)
