/*
 * Builds the home screen's view model from four use cases, each wrapped around the repository or
 * card handler this factory was given. The requested class is never checked: each create call
 * returns a new view model from HomeViewModel.create, cast to the type asked for.
 */
package am.planogr.planogram

import am.planogr.planogram.accounts.repository.AccountManagementRepository
import am.planogr.planogram.accounts.usecase.LoadSocialSets
import am.planogr.planogram.accounts.usecase.SetWorkspaceActive
import am.planogr.planogram.feed.activity.data.impl.CardStateHandler
import am.planogr.planogram.feed.activity.repository.ActivityFeedRepository
import am.planogr.planogram.feed.activity.usecases.GetCards
import am.planogr.planogram.feed.activity.usecases.NewCardCount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the home screen's view model from the feed and account repositories.
 */
class HomeViewModelFactory(
    private val feedRepository: ActivityFeedRepository,
    private val cardStateHandler: CardStateHandler,
    private val accountRepository: AccountManagementRepository,
) : ViewModelProvider.Factory {

    /**
     * The cast is not checked at run time, so asking for any other ViewModel class only fails
     * where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HomeViewModel.create(
            GetCards(feedRepository),
            NewCardCount(cardStateHandler),
            LoadSocialSets(accountRepository),
            SetWorkspaceActive(accountRepository)
        ) as T
}
