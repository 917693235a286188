/*
 * Converts a TwitterAccount into the header model the options header list displays, copying each
 * field one for one.
 */
@file:JvmName("TwitterOptionsHeaderAdapterKt")

package am.planogr.planogram.schedule.twitter

import am.planogr.corelib.model.TwitterAccount

fun TwitterAccount.forUi() =
        TwitterAccountHeader(id, username, pic, twitterId, description, location, friends, followers, verified)
