/*
 * Maps every server-configured channel to whether the system currently has it enabled, using the
 * Hilt-injected application context.
 */
package am.planogr.planogram.notification

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ChannelEnabledHelper @Inject constructor(
  @ApplicationContext private val context: Context
) {
  fun currentChannelStatuses(): Map<PGChannel, Boolean> {
    return getChannels().map { it to it.isEnabled(context) }.toMap()
  }
}
