/*
 * Runs a caller's block on the shared Airship instance, its named user or its channel only while
 * Airship is flying and data collection is on; otherwise nothing happens.
 */
@file:JvmName("AirshipAttrs")

package com.talsalio.android.airship

import com.urbanairship.UAirship
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.channel.NamedUser

fun UAirship.nameUser(id: String)
{
    namedUser.id = id
}

fun updateRocket(block: (UAirship) -> Unit)
{
    // isFlying() comes first, so && skips the shared() lookup when Airship has not taken off.
    if (isFlying() && isCollectingData())
    {
        val ua = UAirship.shared()
        block(ua)
    }
}

fun withNamedUser(block: (NamedUser) -> Unit)
{
    if (isFlying() && isCollectingData())
    {
        block(UAirship.shared().namedUser)
    }
}

fun withChannel(block: AirshipChannel.() -> Unit)
{
    if (isFlying() && isCollectingData())
    {
        block(UAirship.shared().channel)
    }
}

fun isFlying() = UAirship.isFlying()
fun isCollectingData() = UAirship.shared().isDataCollectionEnabled
