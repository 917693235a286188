/*
 * Gathers feature-flag keys as compile-time string constants, so they can be used in annotations
 * and inlined at each use site.
 */
package com.talsalio.features

object FeatureFlag {
    const val IMGLY_VIDEO_EDITOR = "enable_video_editor"
    @Deprecated("only used in release 3.63 ans lower, the usage will be removed soon")
    const val IMGLY_PHOTO_EDITOR = "enable_photo_editor"
    /**
     * Separate key from the deprecated photo editor flag, so both can be queried independently.
     */
    const val IMGLY_PHOTO_EDITOR_V2 = "enable_photo_editor_v2"
    const val Unsplash = "enable_unsplash"
    const val UploadAsReels = "enable_reels"
    const val ShowLinkedInAPToggle = "show_linkedin_toggle"
    const val ShowPinterestAPToggle = "show_pinterest_toggle"
    const val UPLOAD_MANAGER_FOREGROUND_SERVICE_ENABLED = "enable_upload_manager_foreground_service"
    const val UserTaggingGroups = "enable_user_tagging_groups"
    const val ENABLE_BOOKMARKS = "enable_bookmarks"
    const val NewDraftsUi = "new_drafts_ui"
}
