/*
 * Routes reads and writes on a Schedule to one of three parallel groups of fields, Facebook,
 * Twitter or the main ones, chosen by the EditReason passed in. Every function defaults to
 * FullScheduleEdit, and any other reason, null included, falls to the main fields. Getters and
 * setters share this mapping, so a value read for a reason is written back to the same field for
 * that reason.
 */
@file:JvmName("ScheduleExtensions")

package com.talsalio.android.schedule.details.extensions

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.utils.Utils
import com.talsalio.android.schedule.details.models.EditReason

internal fun Schedule.getCaptionBeingEdited(reason: EditReason? = EditReason.FullScheduleEdit): String = when (reason) {
        EditReason.EditFacebookAutoPost -> facebookCaption
        EditReason.EditTwitterAutoPost  -> twitterCaption
        else                            -> this.caption
    }

internal fun Schedule.setCaptionForEdit(
    reason: EditReason? = EditReason.FullScheduleEdit,
    updatedCaption: String
) {
    when (reason) {
        EditReason.EditFacebookAutoPost -> this.facebookCaption = updatedCaption
        EditReason.EditTwitterAutoPost  -> this.twitterCaption = updatedCaption
        else                            -> this.caption = updatedCaption
    }
}

/**
 * Reads the caption for the reason, strips its hashtags and writes it back to that same caption,
 * leaving the other two captions unchanged.
 */
internal fun Schedule.removeHashtagsFromCaption(reason: EditReason? = EditReason.FullScheduleEdit) =
    this.setCaptionForEdit(reason = reason, updatedCaption = getCaptionBeingEdited(reason).removeAllHashtags())

internal fun Schedule.getAssets(reason: EditReason? = EditReason.FullScheduleEdit): List<ScheduleAsset> {
    return when (reason) {
        EditReason.EditFacebookAutoPost -> this.facebookAssets
        EditReason.EditTwitterAutoPost  -> this.twitterAssets
        else                            -> this.assets
    }
}

internal fun Schedule.setAssets(reason: EditReason? = EditReason.FullScheduleEdit, assets: List<ScheduleAsset>) {
    when (reason) {
        EditReason.EditFacebookAutoPost -> this.setAssetsForFacebook(assets)
        EditReason.EditTwitterAutoPost  -> this.setAssetsForTwitter(assets)
        else                          -> {
            // Both uniqueness checks compare against the old main list, so they must run before
            // the main list is replaced below. When a check returns true, that platform's list
            // also takes the new assets.
            if (Utils.checkAssetUniqueness(this.assets, this.facebookAssets)) {
                this.setAssetsForFacebook(assets)
            }

            if (Utils.checkAssetUniqueness(this.assets, this.twitterAssets)) {
                this.setAssetsForTwitter(assets)
            }

            this.assets = assets
        }
    }
}

internal fun Schedule.setDisplayAsset(reason: EditReason? = EditReason.FullScheduleEdit, asset: ScheduleAsset?) {
    when (reason) {
        EditReason.EditFacebookAutoPost -> this.facebookDisplayAsset = asset
        EditReason.EditTwitterAutoPost  -> this.twitterDisplayAsset = asset
        else                          -> this.displayAsset = asset
    }
}

internal fun Schedule.getDisplayAsset(reason: EditReason? = EditReason.FullScheduleEdit): ScheduleAsset? =
    when (reason) {
        EditReason.EditFacebookAutoPost -> this.facebookDisplayAsset
        EditReason.EditTwitterAutoPost  -> this.twitterDisplayAsset
        else                          -> this.displayAsset
    }

internal fun Schedule.isMulti(reason: EditReason? = EditReason.FullScheduleEdit): Boolean {
    return when (reason) {
        // More than one asset counts as multi, so two Facebook assets give true and one gives
        // false.
        EditReason.EditFacebookAutoPost -> this.facebookAssets.size > 1
        EditReason.EditTwitterAutoPost  -> this.twitterAssets.size > 1
        else                          -> this.isMulti()
    }
}

/**
 * Returns false when the reason has no display asset.
 */
internal fun Schedule.isImage(reason: EditReason? = EditReason.FullScheduleEdit) =
    this.getDisplayAsset(reason)?.isImage ?: false

// GIFs are treated as videos.
internal fun Schedule.isVideo(reason: EditReason? = EditReason.FullScheduleEdit): Boolean =
    this.getDisplayAsset(reason)?.isVideo == true || this.getDisplayAsset(reason)?.isGif == true

/**
 * Null when there is no display asset for the reason, as well as when its title is null.
 */
internal fun Schedule.getDisplayAssetTitle(reason: EditReason? = EditReason.FullScheduleEdit): String? =
        this.getDisplayAsset(reason = reason)?.title
