/*
 * Groups a list repository and an edit repository into one dependency component; the implementing
 * class decides which concrete repositories back each property.
 */
package am.planogr.planogram.tagging.users.groups.di

import am.planogr.planogram.tagging.users.groups.edit.repository.EditTagsRepository
import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

import com.talsalio.di.Component

interface UserTagGroupsComponent : Component {
    val list: UserTagGroupsRepository
    val edit: EditTagsRepository
}
