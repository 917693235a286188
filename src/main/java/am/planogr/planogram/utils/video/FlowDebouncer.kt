package am.planogr.planogram.utils.video

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce

// Flow that emits only the latest item put after no new item arrived for timeoutMillis.
internal class FlowDebouncer<T>(timeoutMillis: Long) : Flow<T> {

  /**
   * Capacity 1, so put suspends once an item is waiting and the collector has not yet taken it.
   */
  private val sourceChannel = Channel<T>(1)

  @OptIn(FlowPreview::class)
  private val flow = sourceChannel.consumeAsFlow().debounce(timeoutMillis)

  suspend fun put(item: T) = sourceChannel.send(item)

  /**
   * consumeAsFlow allows a single collection; collecting this instance twice throws
   * IllegalStateException.
   */
  override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)

}
