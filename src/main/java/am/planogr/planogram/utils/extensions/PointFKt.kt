/*
 * Moves a point's y toward a floor for animation while keeping x fixed.
 */
package am.planogr.planogram.utils.extensions

import android.graphics.PointF

internal fun PointF.atAnimatedValue(progress: Float, minY: Float): PointF {
   // At progress 1 y stays as it is, and at progress 0 it drops to minY; for example y=100,
   // minY=20, progress 0.5 gives 100-80*0.5=60, never below minY.
   return PointF(x, (y - (y - minY) * (1 - progress)).coerceAtLeast(minY))
}
