package am.planogr.planogram.feed.activity.comments.usecases

import am.planogr.planogram.feed.activity.comments.repository.CommentsRepository
import am.planogr.planogram.feed.activity.comments.repository.UnreadCountState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class GetCommentStats(
      private val repository: CommentsRepository
) {

      /**
       * InProgress keeps the flow open; Success or Failure is sent, then the flow closes.
       */
      operator fun invoke(): Flow<UnreadCountState> = callbackFlow {
            repository.getCommentStats {
                  trySend(it)
                  if (it !is UnreadCountState.InProgress) close()
            }
            awaitClose { cancel() }
      }.flowOn(Dispatchers.Main)
}
