/*
 * A UI effect carrying a possibly null Schedule; as a data class, two instances are equal when
 * their schedules are equal.
 */
package am.planogr.planogram.preview.video

import am.planogr.corelib.model.Schedule

data class Close(val schedule: Schedule?) : UiEffect()
