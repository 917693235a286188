/*
 * Builds analytics events and user identity for StatTracker and the flags service. Each tracking
 * function passes an event name and a list of property sources: fixed App, Device, Social and
 * Account entries, plus schedule, draft, queue or upload entries. When the schedule or draft event
 * is null, its entries are passed as nulls rather than left out. Draft moves are built first as
 * one shared ScheduleDraftEvent and then sent per schedule through the overload that takes that
 * event.
 */
@file:JvmName("Analytics")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.Draft
import am.planogr.corelib.model.Plan
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.User
import am.planogr.planogram.schedule.EditQueue
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.ScheduleDraftEvent
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.stats.properties.addShoppableProperties
import am.planogr.planogram.stats.properties.draftProperties
import am.planogr.planogram.stats.properties.igProperties
import am.planogr.planogram.stats.properties.pinProperties
import am.planogr.planogram.stats.properties.properties
import am.planogr.planogram.stats.properties.uploadProperties
import android.content.Context
import com.talsalio.di.ComponentLazy
import com.talsalio.flags.di.FlagsComponent
import com.talsalio.stats.StatTracker
import java.util.Locale

fun trackSupportInitiated() =
    StatTracker.track("Support | Initiated", listOf(App, Device, Social, Account))

/**
 * The checks run in order and the first match wins; a user on none of the three plans is reported
 * as "custom".
 */
private fun determinePlanName(): String = when {
    isUserOnFreePlan() -> "free"
    isUserOnSoloPlan() -> "solo"
    isUserOnDuoPlan() -> "duo"
    else -> "custom"
}

/**
 * Seats add one to memberLimit, so a memberLimit of 2 reports 3 seats. A null payment source
 * becomes an empty string. Locale.US keeps lowercasing the same on every device locale, for
 * example under Turkish casing rules.
 */
private fun attributedValues(plan: Plan): Map<String, Any> = mapOf(
    "plan_purchased_at" to plan.activatedAt,
    "plan_expired_at" to plan.expiredAt,
    "plan_payment_source" to (plan.source?.lowercase(Locale.US) ?: ""),
    "plan_name" to determinePlanName(),
    "plan_allowed_social_accounts" to plan.accountLimit,
    "plan_allowed_seats" to plan.memberLimit.toInt() + 1,
    "plan_cycle" to plan.cycle.lowercase(Locale.US),
    "plan_type" to plan.id
)

/**
 * Registers user.id with the flags service, which is resolved through a lazy component delegate.
 * The context and extras parameters are not read here.
 */
@JvmOverloads
fun identityUser(
    context: Context,
    user: User = AccountManager.getInstance().planogramUser,
    namedUserExtras: Map<String, Any> = emptyMap(),
    channelExtras: Map<String, Any> = emptyMap()
) {
    val flags by ComponentLazy(FlagsComponent::class)
    flags.flags.authenticateUser(user.id)
}

/**
 * Identifies user.id with StatTracker, passing social, plan, profile, account and shop-link
 * attribute sources.
 */
@JvmOverloads
fun initializeSession(
    context: Context,
    user: User = AccountManager.getInstance().planogramUser
) {
    StatTracker.identify(
        user.id,
        listOf(
            instagramAttributes(),
            pinterestAttributes(),
            user.plan.attributes(),
            user.getProfileAttributes(),
            am.planogr.planogram.stats.identity.Account,
            user.getShopLinkAttributes()
        )
    )
}

/**
 * A null receiver, queue or draft event puts null entries in the list in their places.
 */
@JvmOverloads
fun Schedule?.trackEdits(
    queue: EditQueue? = null,
    mode: Int = 0,
    scheduleDraftEvent: ScheduleDraftEvent? = null
) = StatTracker.track(
    "Plan | Edit",
    listOf(
        this?.shoppable?.addShoppableProperties(),
        App,
        scheduleDraftEvent?.draftProperties(),
        queue?.properties,
        this?.igProperties,
        this?.pinProperties,
        this?.properties(mode),
        Device,
        Social,
        Account
    )
)

/**
 * Sends the same property sources as trackEdits, without draft or queue entries.
 */
fun Schedule?.trackPostManually(mode: Int = 0) =
    StatTracker.track(
        "Plan | Post Manually",
        listOf(
            this?.shoppable?.addShoppableProperties(),
            App,
            this?.igProperties,
            this?.pinProperties,
            this?.properties(mode),
            Device,
            Social,
            Account
        )
    )

/**
 * The upload entry comes from scheduleAssets, so it is present even when the receiver is null.
 */
@JvmOverloads
fun Schedule?.trackUpload(
    scheduleAssets: List<ScheduleAsset>,
    mode: Int = 0,
    scheduleDraftEvent: ScheduleDraftEvent? = null
) = StatTracker.track(
    "Plan | Upload",
    listOf(
        this?.shoppable?.addShoppableProperties(),
        App,
        scheduleDraftEvent?.draftProperties(),
        this?.igProperties,
        this?.pinProperties,
        this?.properties(mode),
        scheduleAssets.uploadProperties(),
        Device,
        Social,
        Account
    )
)

/**
 * Sends one move event for each schedule in the list, or one event for draft.schedule when the
 * list is null or empty.
 */
@JvmOverloads
fun trackScheduleMove(
    draft: Draft,
    schedules: List<Schedule>? = null,
    isMoveFromDraft: Boolean = false,
    scheduleMoveFrom: String? = draft.name
) {
    val scheduleDraftEvent = ScheduleDraftEvent()
    // A null list falls back to draft.count, but an empty list gives 0 and still sends one event
    // for draft.schedule.
    scheduleDraftEvent.moveCount = schedules?.size ?: draft.count
    scheduleDraftEvent.moveTo = draft.name
    // Without a draft origin, the origin is the draft's kind: "grid" or "story".
    scheduleDraftEvent.moveFrom = if (isMoveFromDraft) scheduleMoveFrom else if (draft.isGridDraft) "grid" else "story"
    scheduleDraftEvent.albumName = draft.name
    scheduleDraftEvent.albumId = draft.id

    when {
        // Every event reuses the same ScheduleDraftEvent instance.
        !schedules.isNullOrEmpty() -> schedules.forEach { trackScheduleMove(scheduleDraftEvent, it) }
        else -> trackScheduleMove(scheduleDraftEvent, draft.schedule)
    }
}

/**
 * Schedule properties get mode 0 only when moveFrom is exactly "grid". A move from a named draft
 * or from "story" gets mode 1.
 */
fun trackScheduleMove(
    scheduleDraftEvent: ScheduleDraftEvent,
    schedule: Schedule? = null
) = StatTracker.track(
    "Plan | Move Draft",
    listOf(
        schedule?.shoppable?.addShoppableProperties(),
        App,
        schedule?.igProperties,
        schedule?.pinProperties,
        schedule?.properties(if (scheduleDraftEvent.moveFrom == "grid") 0 else 1),
        scheduleDraftEvent.draftProperties(),
        Device,
        Social,
        Account
    )
)

/**
 * Sends the same property sources as trackEdits, without the queue entry.
 */
@JvmOverloads
fun Schedule?.trackAddShoppable(
    mode: Int = 0,
    scheduleDraftEvent: ScheduleDraftEvent? = null
) = StatTracker.track(
    "Plan | Add Shoppable",
    listOf(
        this?.shoppable?.addShoppableProperties(),
        App,
        scheduleDraftEvent?.draftProperties(),
        this?.igProperties,
        this?.pinProperties,
        this?.properties(mode),
        Device,
        Social,
        Account
    )
)
