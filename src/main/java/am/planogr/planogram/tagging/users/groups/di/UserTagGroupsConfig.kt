/*
 * Builds the user tag group repositories once, at construction, and picks fake or real
 * implementations from a private type switch. One preferences instance, built from the app
 * context, is passed to whichever list repository is created. Every repository gets the resource
 * helper, and the real list repository also gets the feature flags.
 */
package am.planogr.planogram.tagging.users.groups.di

import am.planogr.planogram.tagging.users.groups.data.UserTagGroupPreferences
import am.planogr.planogram.tagging.users.groups.edit.repository.EditTagsRepository
import am.planogr.planogram.tagging.users.groups.edit.repository.FakedEditTagGroupRepository
import am.planogr.planogram.tagging.users.groups.edit.repository.RealEditTagGroupRepository
import am.planogr.planogram.tagging.users.groups.list.repository.FakedUserTagGroupsRepository
import am.planogr.planogram.tagging.users.groups.list.repository.RealUserTagGroupsRepository
import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository

import com.talsalio.android.ui.di.ResourceComponent
import com.talsalio.di.components.AppComponent
import com.talsalio.flags.di.FlagsComponent

class UserTagGroupsConfig(app: AppComponent, resources: ResourceComponent, flagsComponent: FlagsComponent) :
    UserTagGroupsComponent {

    /**
     * Setting this to Type.Fake makes both when expressions below pick the faked repositories
     * together.
     */
    private val type = Type.Real
    /**
     * Declared before list because property initializers run in order, so preferences already
     * exists when the list repository is built.
     */
    private val preferences = UserTagGroupPreferences(app.appContext)

    override val list: UserTagGroupsRepository = when (type) {
        Type.Fake -> FakedUserTagGroupsRepository(preferences, resources.helper)
        Type.Real -> RealUserTagGroupsRepository(preferences, resources.helper, flagsComponent.flags)
    }
    override val edit: EditTagsRepository = when (type) {
        Type.Fake -> FakedEditTagGroupRepository(resources.helper)
        Type.Real -> RealEditTagGroupRepository(resources.helper)
    }

    private enum class Type { Fake, Real }
}
