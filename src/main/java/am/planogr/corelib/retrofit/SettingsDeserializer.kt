/*
 * Turns the flat server settings object into a [Settings] by building a second JsonObject whose
 * member names are the Kotlin field names, then handing it to a plain Gson instance. Most keys are
 * copied one by one from their snake_case names. The nested s3 values are lifted to the top level.
 * Every entry of settingsForDeserialization is either copied or filled with its default. The
 * auto-post and AppsFlyer keys are moved into nested objects, which removes them from the input
 * object.
 */
package am.planogr.corelib.retrofit

import am.planogr.corelib.model.Setting
import am.planogr.corelib.model.Settings
import am.planogr.corelib.model.settingsForDeserialization
import am.planogr.corelib.utils.Logger

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

/**
 * Remaps the keys of the settings json to the field names of [Settings].
 */
class SettingsDeserializer : JsonDeserializer<Settings> {
    override fun deserialize(
        je: JsonElement,
        type: Type,
        jdc: JsonDeserializationContext
    ): Settings {
        // asJsonObject returns the same object rather than a copy, so the remove calls further
        // down change the element Gson passed in; an element that is not an object throws here.
        val settingsLogin = je.asJsonObject
        val remapped = JsonObject()
        // JsonObject.add stores JSON null for a null value, so a key the server did not send still
        // appears in remapped as an explicit null.
        remapped.add("status", settingsLogin.get("status"))
        remapped.add("dropboxApiKey", settingsLogin.get("dropbox_api_key"))
        remapped.add("googleClientId", settingsLogin.get("google_client_id"))
        remapped.add("googleClientKey", settingsLogin.get("google_client_key"))
        remapped.add("instagramRedirectUrl", settingsLogin.get("instagram_redirect_url"))
        remapped.add("instagramApiKey", settingsLogin.get("instagram_key"))
        remapped.add("instagramSecret", settingsLogin.get("instagram_secret"))
        remapped.add("instagramScopes", settingsLogin.get("instagram_initial_scope"))
        remapped.add("instagramMentionLimit", settingsLogin.get("instagram_limit_mentions"))
        remapped.add("instagramHashtagLimit", settingsLogin.get("instagram_limit_hashtags"))
        remapped.add("instagramCaptionLimit", settingsLogin.get("instagram_caption_limit_chars"))
        remapped.add(
                "instagramCommentMaxLength",
                settingsLogin.get("instagram_comment_limit_chars")
        )
        remapped.add(
                "instagramCommentHashtagLimit",
                settingsLogin.get("instagram_comment_limit_hashtags")
        )
        remapped.add("instagramNoBusinessUrl", settingsLogin.get("instagram_no_business_url"))
        remapped.add("instagramImageMaxSize", settingsLogin.get("instagram_image_max_size"))
        remapped.add("firstCommentCharacterLimit", settingsLogin.get("comment_character_limit"))
        // Only the name changes and the value passes through untouched: "comment_hashtag_limit":
        // 30 in the input becomes "firsCommentHashTagLimit": 30.
        remapped.add("firsCommentHashTagLimit", settingsLogin.get("comment_hashtag_limit"))
        remapped.add("firstCommentMentionLimit", settingsLogin.get("comment_tag_limit"))
        // The cast needs "s3" to be a JSON object; if it is missing or of another kind the cast
        // throws and no Settings is produced.
        val s3Json = settingsLogin.get("s3") as JsonObject
        remapped.add("awsIdentityPool", s3Json.get("identity_pool"))
        remapped.add("awsS3Bucket", s3Json.get("bucket"))
        remapped.add("awsS3RegionName", s3Json.get("region"))
        remapped.add("awsS3IdentityRegionName", s3Json.get("identity_pool_region"))
        remapped.add("currentAndroidVersionCode", settingsLogin.get("current_android_version_code"))
        remapped.add("forceAndroidUpgrade", settingsLogin.get("force_android_upgrade"))
        remapped.add("placeholderColorArrayString", settingsLogin.get("placeholder_color_set"))
        // Only an array is copied; for any other value, or none, discoverHashTags is left out of
        // remapped instead of being written as null, so Gson never sees a non-array for it.
        if (settingsLogin.get("instagram_discover_hashtags")?.isJsonArray == true) {
            remapped.add(
                    "discoverHashTags",
                    settingsLogin.get("instagram_discover_hashtags")
            )
        }
        remapped.add("discoverUsers", settingsLogin.get("instagram_discover_users"))
        remapped.add("discoverUsernames", settingsLogin.get("instagram_discover_usernames"))
        remapped.add(
                "stockPhotoDiscoverHashTags",
                settingsLogin.get("stockphoto_discover_hashtags")
        )
        remapped.add(
                "shouldUseInstagramRedirectFix",
                settingsLogin.get("instagram_redirect_fix")
        )
        remapped.add(
                "shouldUseAccessTokenIgLogin",
                settingsLogin.get("should_use_access_token_login")
        )
        remapped.add(
            "isSplitterEnabled",
            settingsLogin.get("is_splitter_enabled")
        )
        remapped.add(
            "gridLoadLimit",
            settingsLogin.get("grid_load_limit")
        )
        remapped.add(
                "draftsLoadLimit",
                settingsLogin.get("drafts_load_limit")
        )
        remapped.add(
                "localNotificationBlockIds",
                settingsLogin.get("local_notification_block_ids")
        )
        remapped.add(
                "shouldUseTalsalioInstagramLogin",
                settingsLogin.get("should_use_talsalio_instagram_login")
        )
        remapped.add(
                "maxTags",
                settingsLogin.get("max_image_tags")
        )
        remapped.add(
                "maxCaptionLength",
                settingsLogin.get("max_caption_length")
        )
        remapped.add(
                "colorSettings",
                settingsLogin.get("color_settings")
        )
        remapped.add(
                "isCaptionTemplateEnabled",
                settingsLogin.get("caption_template_enabled")
        )
        remapped.add(
                "regramPrefix",
                settingsLogin.get("regram_prefix")
        )
        remapped.add(
                "captionTemplateLimit",
                settingsLogin.get("caption_template_limit")
        )
        remapped.add(
                "announcementBannerEnabled",
                settingsLogin.get("announcement_banner_enabled")
        )
        remapped.add(
                "accountTakeoverEnabled",
                settingsLogin.get("account_takeover_enabled")
        )
        remapped.add(
                "industryLinkAnnouncement",
                settingsLogin.get("industry_link_announcement")
        )
        remapped.add(
                "newLineReplacementEnabled",
                settingsLogin.get("new_line_replacement_enabled")
        )
        remapped.add(
                "newLineReplacement",
                settingsLogin.get("new_line_replacement")
        )
        remapped.add(
                "instagramLoginPasswordChange",
                settingsLogin.get("instagram_login_password_change")
        )
        remapped.add(
                "instagramLoginPageNotAvailableSettings",
                settingsLogin.get("instagram_login_page_not_available")
        )
        remapped.add(
                "sslMode",
                settingsLogin.get("android_ssl_mode")
        )
        remapped.add(
                "instagramShareLink",
                settingsLogin.get("instagram_share_link")
        )
        remapped.add(
                "instagramShareLinkRegex",
                settingsLogin.get("instagram_share_link_regex")
        )
        remapped.add(
                "storiesMultiEnabled",
                settingsLogin.get("stories_multi_enabled")
        )
        remapped.add(
                "storiesPreviewDisabled",
                settingsLogin.get("grid_stories_preview_row_disabled")
        )
        remapped.add(
                "storiesEditPreviewDisabled",
                settingsLogin.get("grid_stories_edit_bubble_disabled")
        )
        remapped.add(
                "maxUserTags",
                settingsLogin.get("max_user_tags")
        )
        remapped.add(
                "locationTaggingDisabled",
                settingsLogin.get("auto_post_location_tagging_disabled")
        )
        remapped.add(
                "croppingEnabled",
                settingsLogin.get("crop_feature_enabled")
        )
        remapped.add(
                "autoPostEligibleAspectRatio",
                settingsLogin.get("auto_post_eligible_image_ratio")
        )
        remapped.add(
                "autoPostVideoEligibleAspectRatio",
                settingsLogin.get("auto_post_eligible_video_ratio")
        )
        remapped.add(
                "videoAutoPostEnabled",
                settingsLogin.get("auto_post_video_ui_enabled")
        )
        remapped.add(
                "facebookAutoPostEnabled",
                settingsLogin.get("fb_auto_post_enabled")
        )
        // This runs after the fixed mappings, and JsonObject.add replaces an existing member, so a
        // Setting whose variableName repeats a name set above overwrites that value. It also runs
        // before the removals below, so those keys are still in settingsLogin when a Setting looks
        // them up.
        for (it in settingsForDeserialization) {
            addToRemappedIfHas(settingsLogin, remapped, it)
        }

        // remove takes the value out of the input and returns it; an absent key returns null,
        // which becomes a JSON null member. The snake_case names are kept inside the nested
        // object.
        val autoPostSettings = JsonObject()
        autoPostSettings.add(
            "auto_post_enable_url",
            settingsLogin.remove("auto_post_enable_url")
        )
        autoPostSettings.add(
            "auto_post_requirements_url",
            settingsLogin.remove("auto_post_requirements_url")
        )
        autoPostSettings.add(
            "auto_post_business_profile_url",
            settingsLogin.remove("auto_post_business_profile_url")
        )
        remapped.add(
            "autoPostSettings",
            autoPostSettings
        )

        // Same pattern as autoPostSettings: the two AppsFlyer keys are moved, under their original
        // names, into one nested object.
        val appsFlyerSettings = JsonObject()
        appsFlyerSettings.add(
            "apps_flyer_disabled",
            settingsLogin.remove("apps_flyer_disabled")
        )
        appsFlyerSettings.add(
            "apps_flyer_is_stop_tracking",
            settingsLogin.remove("apps_flyer_is_stop_tracking")
        )
        remapped.add(
            "appsFlyerSettings",
            appsFlyerSettings
        )

        // A fresh Gson has none of the adapters registered on the outer one, so this call does not
        // come back into this deserializer. The date format applies to any Date fields of
        // Settings.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
        return gson.fromJson(remapped, Settings::class.java)
    }

    /**
     * Copies one Setting from its key to its variableName, or, when the key is absent, writes the
     * Setting's default, choosing the Gson call by the default's runtime type.
     */
    private fun addToRemappedIfHas(obj: JsonObject, remapped: JsonObject, setting: Setting<*>) {
        // has is true for a key that is present with an explicit JSON null, so that null is copied
        // and the default is not used.
        if (obj.has(setting.key)) {
            Logger.d("settings", "${setting.key} found - adding with ${obj.get(setting.key)}")
            remapped.add(setting.variableName, obj.get(setting.key))
        } else {
            Logger.d("settings", "${setting.key} not found - adding default of ${setting.defaultValue}")
            // Numbers, booleans and chars become JSON primitives, arrays and objects are added as
            // they are, and anything else is written as its toString text. For example, a default
            // of 5 becomes the number 5, while an enum default becomes its toString string.
            // runCatching swallows any exception here, leaving the name absent.
            setting.runCatching {
                when (this.defaultValue) {
                    is Number -> remapped.addProperty(this.variableName, this.defaultValue)
                    is Boolean -> remapped.addProperty(this.variableName, this.defaultValue)
                    is Char -> remapped.addProperty(this.variableName, this.defaultValue)
                    is JsonArray ->  remapped.add(this.variableName, this.defaultValue)
                    is JsonObject ->  remapped.add(this.variableName, this.defaultValue)
                    else -> remapped.addProperty(this.variableName, this.defaultValue.toString())
                }
            }
        }
    }
}
