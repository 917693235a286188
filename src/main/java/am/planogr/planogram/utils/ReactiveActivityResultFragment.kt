package am.planogr.planogram.utils

import am.planogr.corelib.operators.Tuple2

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flow

class ReactiveActivityResultFragment : Fragment(), CoroutineScope by CoroutineScope(Dispatchers.Main) {
    lateinit var channel: BroadcastChannel<Tuple2<Int, ActivityResult>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained across configuration changes, so the channel and the pending request survive
        // activity recreation.
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        launch {
            // A result is dropped if no flow from start has been collected yet or the channel was
            // already cancelled.
            if (::channel.isInitialized && !channel.isClosedForSend) {
                channel.send(Tuple2(requestCode, ActivityResult(resultCode, data)))
            }
        }
    }

    /**
     * The activity starts right away; the returned flow emits at most one result for this request
     * code.
     */
    fun start(intent: Intent): Flow<ActivityResult> {
        val requestCode = RequestCodeGenerator.generate()
        startActivityForResult(intent, requestCode)

        return flow<ActivityResult> {
            coroutineScope<Unit> {
                // Each collection creates a new channel and replaces any earlier one; capacity 1
                // buffers a single result.
                channel = BroadcastChannel(1)

                channel.openSubscription()
                        .consumeAsFlow()
                        .collect {
                            if (it._1 != requestCode)
                                return@collect

                            emit(it._2)
                            // Cancels the channel after the first matching result, so later
                            // results are no longer sent.
                            channel.cancel()
                        }
            }
        }
    }
}
