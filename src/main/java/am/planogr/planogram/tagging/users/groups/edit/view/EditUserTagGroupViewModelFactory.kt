/*
 * Builds the tag-group edit view model, passing it a new SavedStateHandle, the navigator, and five
 * use cases that each wrap the edit member of UserTagGroupsComponent.
 */
package am.planogr.planogram.tagging.users.groups.edit.view

import am.planogr.planogram.tagging.users.groups.di.UserTagGroupsComponent
import am.planogr.planogram.tagging.users.groups.edit.usecases.CanSaveTags
import am.planogr.planogram.tagging.users.groups.edit.usecases.DeleteTagGroup
import am.planogr.planogram.tagging.users.groups.edit.usecases.GetMaxNameLength
import am.planogr.planogram.tagging.users.groups.edit.usecases.GetTagLimit
import am.planogr.planogram.tagging.users.groups.edit.usecases.SaveTagGroup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.di.ComponentLazy

internal class EditUserTagGroupViewModelFactory(
        private val navigator: NavigationDispatcher
) : ViewModelProvider.Factory {

    /**
     * Each read goes through the ComponentLazy delegate, which create reads once per use case.
     */
    private val tagGroups: UserTagGroupsComponent by ComponentLazy(UserTagGroupsComponent::class)

    /**
     * modelClass is not read, so this factory returns the same view model type whatever class is
     * asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // SavedStateHandle() starts empty, so the model gets no arguments or restored state from
        // the framework through it.
        val model = EditUserTagGroupViewModel.create(
                SavedStateHandle(), navigator,
                GetTagLimit(tagGroups.edit),
                GetMaxNameLength(tagGroups.edit),
                CanSaveTags(tagGroups.edit),
                SaveTagGroup(tagGroups.edit),
                DeleteTagGroup(tagGroups.edit)
        )
        return model as T
    }
}
