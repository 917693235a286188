/*
 * Builds the activity feed view model for androidx's ViewModelProvider by wrapping the injected
 * repositories and card state handler in new use case objects on every create call. One
 * CardStateHandler instance is passed to four use cases, so tracking seen, new and dismissed cards
 * all works on the same state. Token checking comes from a TokenComponent read through a property
 * delegate, not from the constructor.
 */
package am.planogr.planogram.feed.activity.view

import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.corelib.tokens.usecases.CheckToken
import am.planogr.planogram.feed.activity.comments.repository.CommentsRepository
import am.planogr.planogram.feed.activity.comments.usecases.GetCommentStats
import am.planogr.planogram.feed.activity.data.impl.CardStateHandler
import am.planogr.planogram.feed.activity.repository.ActivityFeedRepository
import am.planogr.planogram.feed.activity.usecases.GetCards
import am.planogr.planogram.feed.activity.usecases.HasCardBeenDismissed
import am.planogr.planogram.feed.activity.usecases.IsCardNew
import am.planogr.planogram.feed.activity.usecases.MarkCardDismissed
import am.planogr.planogram.feed.activity.usecases.SendEvent
import am.planogr.planogram.feed.activity.usecases.TrackSeenCards
import am.planogr.planogram.web.TalsalioUrlHandler

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.di.ComponentLazy

class ActivityFeedViewModelFactory(
    private val navigationDispatcher: NavigationDispatcher,
    private val urlHandler: TalsalioUrlHandler,

    private val feedRepository: ActivityFeedRepository,
    private val commentsRepository: CommentsRepository,

    private val cardStateHandler: CardStateHandler,
) : ViewModelProvider.Factory {
    /**
     * Resolved through the ComponentLazy delegate when create reads it, so the factory can be
     * built without passing in the token component.
     */
    private val tokens: TokenComponent by ComponentLazy(TokenComponent::class)

    /**
     * Ignores modelClass and always builds ActivityFeedViewModel. The unchecked cast is erased at
     * runtime, so a request for any other ViewModel type fails with ClassCastException only where
     * the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ActivityFeedViewModel.create(
        navigationDispatcher,
        urlHandler,
        CheckToken(tokens.repository),
        GetCards(feedRepository),
        TrackSeenCards(cardStateHandler),
        IsCardNew(cardStateHandler),
        MarkCardDismissed(cardStateHandler),
        HasCardBeenDismissed(cardStateHandler),
        GetCommentStats(commentsRepository),
        SendEvent(),
    ) as T
}
