/*
 * Parcelable sealed set of edit modes, each a singleton holding a string resource id as its title.
 * Callers can branch on the mode through the is-checks instead of a when expression.
 */
package com.talsalio.android.schedule.details.models

import android.os.Parcelable
import com.talsalio.android.schedule.details.R
import kotlinx.parcelize.Parcelize

/**
 * There are four objects and four checks, and each check matches exactly one object, so exactly
 * one check is true for any instance.
 */
sealed class EditReason(val title: Int) : Parcelable {
    fun isInstagram() = this is FullScheduleEdit
    fun isFacebook() = this is EditFacebookAutoPost
    fun isTwitter() = this is EditTwitterAutoPost
    fun isVideoPlanner() = this is VideoPlanner

    /**
     * Parcelize on an object gives back the same singleton when it is unparcelled.
     */
    @Parcelize
    object FullScheduleEdit : EditReason(R.string.edit_ig_post), Parcelable
    @Parcelize
    object EditFacebookAutoPost : EditReason(R.string.edit_facebook_post), Parcelable
    @Parcelize
    object EditTwitterAutoPost : EditReason(R.string.edit_twitter_post), Parcelable
    @Parcelize
    object VideoPlanner : EditReason(R.string.video_planner), Parcelable
}
