/*
 * Reads a schedule's tags of type "username", their ids as strings, and which onboarding flow the
 * schedule needs.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.OnboardFlow
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleTag

internal fun Schedule.userTags(): List<ScheduleTag> = scheduleTags.filter { it.type == "username" }

/**
 * mapNotNull drops tags whose id is null before the ids are turned into strings.
 */
internal fun Schedule.userTagIds(): List<String> =  this.userTags().mapNotNull { it.id }.map { it.toString() }

/**
 * Story is checked before reel, so a schedule flagged as both gets a story flow.
 */
internal fun Schedule.onboardingFlow(): OnboardFlow = when {
    this.isStory -> if (this.isMulti()) OnboardFlow.MultiStory else OnboardFlow.SingleStory
    this.isReel -> OnboardFlow.Reel
    else -> OnboardFlow.Grid
}
