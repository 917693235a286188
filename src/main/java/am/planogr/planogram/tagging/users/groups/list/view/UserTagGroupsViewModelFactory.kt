/*
 * Builds the user tag groups view model for the Android ViewModelProvider. Each create call reads
 * the tag groups component and wraps its list in a new instance of each use case. It then passes
 * those use cases, the navigator and a new SavedStateHandle to UserTagGroupsViewModel.create.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.planogram.tagging.users.groups.di.UserTagGroupsComponent
import am.planogr.planogram.tagging.users.groups.list.usecases.AddOrUpdateTag
import am.planogr.planogram.tagging.users.groups.list.usecases.ApplyTagGroup
import am.planogr.planogram.tagging.users.groups.list.usecases.CanAddTags
import am.planogr.planogram.tagging.users.groups.list.usecases.GetAppliedTags
import am.planogr.planogram.tagging.users.groups.list.usecases.GetTagGroups
import am.planogr.planogram.tagging.users.groups.list.usecases.HasSeenFeature
import am.planogr.planogram.tagging.users.groups.list.usecases.HasSeenHowToApply
import am.planogr.planogram.tagging.users.groups.list.usecases.MarkFeatureSeen
import am.planogr.planogram.tagging.users.groups.list.usecases.MarkHowToApplySeen
import am.planogr.planogram.tagging.users.groups.list.usecases.MoveTag
import am.planogr.planogram.tagging.users.groups.list.usecases.RemoveTag
import am.planogr.planogram.tagging.users.groups.list.usecases.RemoveTagGroup
import am.planogr.planogram.tagging.users.groups.list.usecases.SetExistingTags

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.di.ComponentLazy

class UserTagGroupsViewModelFactory(
    private val navigator: NavigationDispatcher,
) : ViewModelProvider.Factory {
    /**
     * Resolved through the ComponentLazy delegate when read, not when the factory is constructed.
     * Every use case built below shares this component's list.
     */
    private val tagGroups: UserTagGroupsComponent by ComponentLazy(UserTagGroupsComponent::class)

    /**
     * Ignores modelClass and always returns the result of UserTagGroupsViewModel.create cast to T.
     * The SavedStateHandle is created empty here, so no saved values reach the view model through
     * this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserTagGroupsViewModel.create(
            SavedStateHandle(),
            navigator,
            HasSeenFeature(tagGroups.list),
            MarkFeatureSeen(tagGroups.list),
            HasSeenHowToApply(tagGroups.list),
            MarkHowToApplySeen(tagGroups.list),
            GetTagGroups(tagGroups.list),
            SetExistingTags(tagGroups.list),
            MoveTag(tagGroups.list),
            RemoveTag(tagGroups.list),
            AddOrUpdateTag(tagGroups.list),
            ApplyTagGroup(tagGroups.list),
            RemoveTagGroup(tagGroups.list),
            GetAppliedTags(tagGroups.list),
            CanAddTags(tagGroups.list)
        ) as T
}
