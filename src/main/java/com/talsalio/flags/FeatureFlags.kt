/*
 * Converts a feature Hit into a Hit.Event with its key as action, under engagement or tracking
 * category.
 */
@file:JvmName("FeatureFlags")

package com.talsalio.flags

import com.bridador.flagship.api.Hit

internal fun com.talsalio.features.Hit.eventForEngagement() = Hit.Event(category = Hit.EventCategory.USER_ENGAGEMENT, action = key)
internal fun com.talsalio.features.Hit.eventForTracking() = Hit.Event(category = Hit.EventCategory.ACTION_TRACKING, action = key)
