/*
 * String referrer constants for the auth views, one per feature; some values contain spaces, so
 * compare them exactly.
 */
package com.talsalio.android.view.authviews

const val discoverReferrer = "discover"

const val analyzeReferrer = "analyze"

const val bestTimeToPostReferrer = "best time to post"

const val firstCommentReferrer = "first comment"

const val locationTaggingReferrer = "location tagging"

const val userTaggingReferrer = "user tagging"

const val autopostReferrer = "auto post"
