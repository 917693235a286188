/*
 * Maps stored caption templates to user tag groups, one group per template, copying each template
 * id into the group uid.
 */
@file:JvmName("UserTagGroupsViewModelKt")

package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.corelib.model.CaptionTemplate
import am.planogr.planogram.tagging.users.groups.models.UserTag
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup

internal fun List<CaptionTemplate>.toGroups(): List<UserTagGroup> =
    map { UserTagGroup(
        name = it.name ?: "",
        tags = it.content?.split(" ")?.map { handle ->
            UserTag(userName = handle)
        }?.toList() ?: emptyList()
    ).also { group -> group.uid = it.id } }
