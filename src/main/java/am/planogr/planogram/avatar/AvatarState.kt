/*
 * Holds an avatar drawable in one of three loading states; only Error also carries the throwable
 * that caused it.
 */
package am.planogr.planogram.avatar

import android.graphics.drawable.Drawable

sealed class AvatarState(
        val drawable: Drawable?
) {

    data class Start(private val d: Drawable?) : AvatarState(d)
    data class Error(private val d: Drawable?, val throwable: Throwable) : AvatarState(d)
    data class Complete(private val d: Drawable?) : AvatarState(d)

}
