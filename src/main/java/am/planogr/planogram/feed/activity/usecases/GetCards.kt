/*
 * Produces a one-shot flow of feed cards wrapped in loading states: InProgress first, then the
 * filtered repository cards as Success, or Failure if anything upstream throws.
 */
package am.planogr.planogram.feed.activity.usecases

import am.planogr.corelib.model.FeedCard
import am.planogr.planogram.feed.activity.repository.ActivityFeedRepository
import com.talsalio.shared.Lce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class GetCards(
      private val repository: ActivityFeedRepository
) {

      suspend operator fun invoke(): Flow<Lce<List<FeedCard>>> = callbackFlow {
            trySend(Lce.InProgress)

            // cards linking to billing are left out of the feed
            val cards = async {
                  repository.getCards().filter {
                        // The match ignores case, so a URL containing "BILLING" is dropped too; a
                        // null URL counts as not billing.
                        val isBillingPrimary = it.ctaPrimaryUrl?.contains("billing", true)
                              ?: false
                        val isBillingSecondary = it.ctaSecondaryUrl?.contains("billing", true)
                              ?: false

                        !isBillingPrimary && !isBillingSecondary
                  }
            }
            // await rethrows any repository exception; the catch below then emits Failure after
            // InProgress was already sent.
            trySend(Lce.Success(cards.await()))

            // Closing after the single Success completes the flow for collectors instead of
            // leaving it open.
            close()
            awaitClose { cancel() }     // in case of flow cancellation
      }.catch {
            emit(Lce.Failure(it))
      }.flowOn(Dispatchers.Main)
}
