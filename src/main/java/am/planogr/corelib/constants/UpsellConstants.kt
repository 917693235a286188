/*
 * Holds URL templates for upgrade and information pages, one per feature. Each carries literal
 * |PLATFORM|, |DARKMODE|, |BEARER| and |IGID| tokens that are not filled in here, so any
 * substitution happens in callers. Several features share one template.
 */
package am.planogr.corelib.constants

@Suppress("SpellCheckerInspection")
object UpsellConstants {

    /**
     * Every token is wrapped in vertical bars, unlike the underscore tokens in
     * InstagramSettingsConstants. A substitution written for one format leaves the other
     * untouched.
     */
    const val REELS_UPSELL = "https://pages.planner.example/app/plan/video/reels/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    /**
     * This string is identical to CROP_TOOL_UPGRADE_UPSELL, so both features open the same page.
     */
    const val IMGLY_EDITOR_UPSELL = "https://pages.planner.example/app/plan/media-editing/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val AP_TWITTER_UPSELL = "https://pages.planner.example/app/plan/auto-post/twitter/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val AP_FACEBOOK_UPSELL = "https://pages.planner.example/app/plan/auto-post/facebook/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    /**
     * This differs from COMMENTS_UPSELL only in the path suffix after upgrade, so the two lead to
     * different pages.
     */
    const val PRODUCT_TAGGING_UPSELL = "https://pages.planner.example/app/comments/free-plan/upgrade-0-0-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val COMMENTS_UPSELL = "https://pages.planner.example/app/comments/free-plan/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val QS_UPGRADE_UPSELL = "https://pages.planner.example/app/plan/quick-schedule/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val UPLOAD_LIMIT_UPGRADE_START = "https://pages.planner.example/app/plan/paid/limited/uploads/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val UPLOAD_LIMIT_UPGRADE_UPSELL = "https://pages.planner.example/app/plan/uploads/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val VIDEO_PLANNER_UPSELL = "https://pages.planner.example/app/plan/video/planner/uploads/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val IDEA_UPGRADE_UPSELL = "https://pages.planner.example/app/plan/video-ideas/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val FIRST_COMMENT_UPSELL = "https://pages.planner.example/app/plan/first-comment/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val HASH_TAG_MANAGER_UPSELL = "https://pages.planner.example/app/plan/hashtag-manager/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val SELLIT_PRO_UPSELL = "https://pages.planner.example/sellit/app/pro-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val CROP_TOOL_UPGRADE_UPSELL = "https://pages.planner.example/app/plan/media-editing/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    const val WEEKLY_EVENT_TRENDS_UPGRADE_UPSELL = "https://pages.planner.example/app/plan/weekly-trends/upgrade-0?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    /**
     * Unlike the others, this one points to a blog host rather than the pages host, yet it takes
     * the same four tokens.
     */
    const val PRODUCT_TAGGING_UPSELL_IS_NOT_BUSINESS = "https://blog.planner.example/make-instagram-business-account?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

    /**
     * This template has only three tokens, with no PLATFORM, so a platform substitution finds
     * nothing to replace here.
     */
    const val HASHTAG_MANAGER_SCP_UPGRADE = "https://pages.planner.example/app/hashtag-manager-scp/free-plan/upgrade-android?darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"

}
