/*
 * Drives the activity feed screen by routing each view event from process to a refresh, a
 * call-to-action navigation or an alert dismissal. A refresh collects the card flow and maps each
 * card to a UI card. It then drops dismissed cards, flags new alerts, stores the list in state and
 * records the ids of the cards seen. When a comment card is present, a second coroutine fetches
 * comment stats and patches that card in place, so it only acts once the refresh has put the card
 * into state. Navigation tries sign-in links, the editor link, in-app deep links, an external URL
 * handler and finally an in-app web page, in that order.
 */
package am.planogr.planogram.feed.activity.view

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramTokens
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.tokens.usecases.CheckToken
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate
import am.planogr.planogram.activityresult.auth.instagram.Relink
import am.planogr.planogram.feed.activity.comments.repository.UnreadCountState
import am.planogr.planogram.feed.activity.comments.usecases.GetCommentStats
import am.planogr.planogram.feed.activity.data.UiCard
import am.planogr.planogram.feed.activity.usecases.GetCards
import am.planogr.planogram.feed.activity.usecases.HasCardBeenDismissed
import am.planogr.planogram.feed.activity.usecases.IsCardNew
import am.planogr.planogram.feed.activity.usecases.MarkCardDismissed
import am.planogr.planogram.feed.activity.usecases.SendEvent
import am.planogr.planogram.feed.activity.usecases.TrackSeenCards
import am.planogr.planogram.feed.activity.view.adapter.CallToActionEvent
import am.planogr.planogram.feed.activity.view.adapter.DismissEvent
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.Platform
import am.planogr.planogram.utils.extensions.isEditorDeepLink
import am.planogr.planogram.utils.extensions.isLinkingDeeplink
import am.planogr.planogram.utils.extensions.toState
import am.planogr.planogram.web.TalsalioUrlHandler
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.shared.Lce
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The constructor is private, so instances come only from the companion's create.
 */
class ActivityFeedViewModel private constructor(
    private val navigator: NavigationDispatcher,
    private val urlHandler: TalsalioUrlHandler,
    private val tokenCheck: CheckToken,
    private val getCards: GetCards,
    private val trackCards: TrackSeenCards,
    private val isCardNew: IsCardNew,
    private val markCardDismissed: MarkCardDismissed,
    private val hasCardBeenDismissed: HasCardBeenDismissed,
    private val getCommentStats: GetCommentStats,
    private val sendAnalyticsEvent: SendEvent
) : PGViewModel<FeedViewState, FeedViewEvent, FeedViewEffect>(FeedViewState()) {

    override fun process(event: FeedViewEvent) {
        when(event) {
            is FeedViewEvent.Refresh -> refresh()
            is FeedViewEvent.Navigate -> navigate(event.event)
            is FeedViewEvent.Dismiss -> dismissAlert(event.event)
        }
    }

    private fun refresh() = viewModelScope.launch {
        // A second Refresh event is ignored while loading, because InProgress sets refreshing to
        // true. When lastState is null, the refresh goes ahead.
        if (lastState?.refreshing == true) return@launch
        getCards().collect { cards ->
            when(cards) {
                is Lce.InProgress -> {
                    emitEffect(FeedViewEffect.ShowLoading)
                    // Clearing the cards here leaves the list empty until the flow emits Success
                    // or Failure.
                    setState { copy(refreshing = true, cards = listOf(), error = false) }
                }
                is Lce.Failure -> {
                    emitEffect(FeedViewEffect.HideLoading)
                    setState { copy(refreshing = false, cards = listOf(), error = true) }
                }
                is Lce.Success -> {
                    val mappedCards = cards.data.map { UiCard.fromFeedCard(it) }
                    // Each card costs a suspending dismissed check, and each alert also costs a
                    // newness check.
                    val refinedCards = mutateAlerts(mappedCards)
                    setState { copy(refreshing = false, cards = refinedCards, error = false) }
                    // Comment stats are loaded only after setState, so that updateCommentCard
                    // finds the comment card in the current list.
                    if (refinedCards.any { it is UiCard.Comment }) {
                        loadComments()
                    }
                    // Ids come from the raw feed data, so cards filtered out as dismissed are
                    // tracked too. Null ids are dropped: ids a, null and b track only a and b.
                    trackCards(cards.data.mapNotNull { it.id })
                    emitEffect(FeedViewEffect.HideLoading)
                }
            }
        }
    }

    // Drops dismissed cards and marks whether each alert is new
    private suspend fun mutateAlerts(cards: List<UiCard>) = cards
        .filterNot { hasCardBeenDismissed(it.uuid) }
        .map {
            // Only alerts carry an isNewContent flag; other card types pass through unchanged.
            if (it is UiCard.Alert) {
                it.copy(isNewContent = isCardNew(it.uuid))
            } else {
                it
            }
        }

    private fun navigate(event: CallToActionEvent) {
        navigator.emit { navController, _ ->
            val url = event.cta.url
            val cleaned = UrlUtils.cleanUrl(url)!!
            val uri = Uri.parse(cleaned)
            // The analytics event is sent before routing, whichever branch is then taken.
            sendAnalyticsEvent(event)
            // The first matching branch wins. If urlHandler reports that it handled the cleaned
            // URL, nothing else happens; otherwise the web destination opens with the cleaned URL
            // in the bundle.
            when {
                url.isLinkingDeeplink -> emitSignInRequest(url)
                url.isEditorDeepLink -> emitEffect(FeedViewEffect.OpenEditor)
                navController.graph.hasDeepLink(uri) -> {
                    val newUri = Uri.parse(url)
                    navController.navigate(newUri)
                }
                !urlHandler.handleUrl(url = cleaned, closeCaller = false) -> navController.navigate(
                    R.id.action_open_url_in_web,
                    bundleOf("url" to cleaned)
                )
            }
        }
    }

    /**
     * Only these three URLs map to auth effects. Any other linking deep link emits nothing.
     */
    private fun emitSignInRequest(url: String) {
        when (url) {
            "talsalio.com://link/ig" -> emitEffect(FeedViewEffect.IgAuthLink(ReAuthenticate()))
            "talsalio.com://link/pin" -> emitEffect(FeedViewEffect.PinterestAuth)
            "talsalio.com://reauth/ig" -> {
                val account = AccountManager.getInstance().activeAccount as? InstagramUser
                when {
                    // An account with a business page or the unlinked-business flag gets
                    // ReAuthenticate. Any other account gets Relink, and so does a null or
                    // non-Instagram active account, since both checks then fail.
                    account?.facebookBusinessPage != null || account?.isUnlinkedBusiness == true ->
                        emitEffect(FeedViewEffect.IgAuthReauth(ReAuthenticate(params = mapOf("explain" to "1"))))
                    else -> emitEffect(FeedViewEffect.IgAuthReauth(Relink(params = mapOf("explain" to "1"))))
                }
            }
        }
    }

    private fun loadComments() = viewModelScope.launch {
        // With no active account, or one that is not an Instagram user, the comment card keeps the
        // values fromFeedCard gave it.
        val account = AccountManager.getInstance().activeAccount ?: return@launch
        if (account !is InstagramUser) return@launch
        val tokenState = (tokenCheck(account) as InstagramTokens).toState(Platform.Facebook)
        if (tokenState is TokenState.FacebookTokenInvalid ||
            tokenState is TokenState.InstagramTokenInvalid) {
            // An invalid Facebook or Instagram token marks the card as broken, with zero counts
            // and no date, and stats are never fetched.
            updateCommentCard(facebookInvalid = true)
            return@launch
        }
        getCommentStats()
            .collect {
                when (it) {
                    // InProgress changes nothing, so the card keeps its current values until a
                    // result arrives.
                    UnreadCountState.InProgress -> Unit
                    is UnreadCountState.Failure ->
                        updateCommentCard()
                    is UnreadCountState.Success ->
                        updateCommentCard(it.count, it.posts, it.lastUpdated)
                }
            }
    }

    /**
     * The same values are written to every Comment card, and loading is always cleared. Calling
     * with no arguments writes count 0, posts 0 and a null date, which is what a failure shows.
     * Success with count 3 and posts 2 writes 3, 2 and its date, with brokenToken false.
     */
    private fun updateCommentCard(
        count: Long = 0L,
        posts: Long = 0L,
        lastUpdated: Date? = null,
        facebookInvalid: Boolean = false
    ) = setState {
        copy(
            cards = cards.map {
                if (it is UiCard.Comment) {
                    it.copy(
                        count = count,
                        posts = posts,
                        lastUpdated = lastUpdated,
                        loading = false,
                        brokenToken = facebookInvalid
                    )
                } else it
            }
        )
    }

    private fun dismissAlert(dismissal: DismissEvent) {
        // The card leaves state at once and the dismissal is persisted in the background. Later
        // refreshes then drop it through hasCardBeenDismissed. Every card sharing that uuid is
        // removed.
        setState { copy(cards = cards.filterNot { it.uuid == dismissal.uid }) }
        viewModelScope.launch {
            markCardDismissed(dismissal.uid)
        }
    }

    companion object {
        /**
         * Arguments are passed straight through in constructor order.
         */
        internal fun create(navigationDispatcher: NavigationDispatcher,
                   urlHandler: TalsalioUrlHandler,
                   tokenCheck: CheckToken,
                   getCards: GetCards,
                   trackCards: TrackSeenCards,
                   isCardNew: IsCardNew,
                   markCardDismissed: MarkCardDismissed,
                   hasCardBeenDismissed: HasCardBeenDismissed,
                   getCommentStats: GetCommentStats,
                   sendAnalyticsEvent: SendEvent
        ) = ActivityFeedViewModel(
            navigationDispatcher,
            urlHandler,
            tokenCheck,
            getCards,
            trackCards,
            isCardNew,
            markCardDismissed,
            hasCardBeenDismissed,
            getCommentStats,
            sendAnalyticsEvent
        )
    }
}
