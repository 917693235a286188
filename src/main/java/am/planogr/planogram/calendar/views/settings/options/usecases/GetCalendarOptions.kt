/*
 * Turns the repository's callback-based load into a Flow of load states: each state the callback
 * reports is emitted, and the flow ends after the first Failure or Success. The repository call
 * runs in a coroutine started in the callbackFlow's producer scope. awaitClose keeps the producer
 * alive until the channel closes, and flowOn moves the upstream work onto the main dispatcher.
 */
package am.planogr.planogram.calendar.views.settings.options.usecases

import am.planogr.planogram.calendar.views.settings.options.CalendarSettingsOptionRepository
import am.planogr.planogram.calendar.views.settings.options.LoadCalendarSettingsOptionState
import am.planogr.planogram.calendar.views.settings.options.LoadCalendarSettingsOptionState.Failure
import am.planogr.planogram.calendar.views.settings.options.LoadCalendarSettingsOptionState.InProgress
import am.planogr.planogram.calendar.views.settings.options.LoadCalendarSettingsOptionState.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetCalendarOptions(
        private val repository: CalendarSettingsOptionRepository
) {

    suspend operator fun invoke(): Flow<LoadCalendarSettingsOptionState> = callbackFlow {
        async {
            repository.getCalendarOptions {
                // The state is sent before the channel is closed, so the terminal Failure or
                // Success still reaches the collector.
                trySend(it)
                when (it) {
                    is Failure, is Success -> channel.close()
                    InProgress -> {}
                }
            }
        }
        // callbackFlow needs this suspension point to keep the flow open until the channel closes
        // or the collector stops collecting; cancel() then cancels the producer scope.
        awaitClose { cancel() }
    }.flowOn(Dispatchers.Main)
}
