/*
 * These functions turn tag groups and tags into positioned schedule tags typed "username", into a
 * USER caption template, or into a joined username string. New schedule tag ids continue numbering
 * after the existing tags.
 */
@file:JvmName("UserTagGroupKt")

package am.planogr.planogram.tagging.users.groups.models

import am.planogr.corelib.model.CaptionTemplate
import am.planogr.corelib.model.CaptionTemplateType
import am.planogr.corelib.model.ScheduleTag
import android.graphics.PointF
import kotlin.ranges.random

fun UserTagGroup.toScheduleTags(existingTags: List<ScheduleTag> = listOf()): List<ScheduleTag> {
    // With 2 existing tags, three new tags get ids 3, 4 and 5.
    var idCounter = existingTags.size
    val point = PointF(0f, 0f)
    return this.tags.map {
        val t = ScheduleTag(++idCounter, point.x, point.y, it.userName)
        t.type = "username"
        // shift each following tag diagonally so they don't overlap
        point.set(point.x + 0.15f, point.y + 0.15f)
        t
    }
}

fun UserTag.toScheduleTag(existingTags: List<ScheduleTag>): ScheduleTag {
    // This gives a coordinate from 0.00 to 1.00 in steps of 0.01.
    val x = (0..100).random() / 100f
    val y = (0..100).random() / 100f
    val t = ScheduleTag(existingTags.size + 1, x, y, userName)
    t.type = "username"
    return t
}

fun UserTagGroup.toCaptionTemplate() = CaptionTemplate().also { t ->
    t.id = uid
    t.name = name
    t.type = CaptionTemplateType.USER
    t.content = tags.joinToString(" ") { it.userName }
}

fun List<UserTag>.namedString(separator: String = " "): String {
    return this.map { it.userName }
            .joinToString(separator) { it }
}
