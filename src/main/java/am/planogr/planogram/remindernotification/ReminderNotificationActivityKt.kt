/*
 * Holds an empty Compose preview on a Nexus 5 frame; JvmName fixes the generated class name.
 */
@file:JvmName("ReminderNotificationActivityKt")

package am.planogr.planogram.remindernotification

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(device = Devices.NEXUS_5, showSystemUi = true)
@Composable
fun DefaultPreview2() {
}
