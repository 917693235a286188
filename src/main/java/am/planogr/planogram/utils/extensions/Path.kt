/*
 * Turns SVG-style path strings into Android Paths scaled to a target Rect, and samples positions
 * along paths. toPath reads tokens in order, scales each coordinate into the bounds, shifts it by
 * yOffset, passes it through atAnimatedValue and appends moveTo, lineTo, cubicTo or close. points
 * and samplePoint build a fresh PathMeasure on every call and never advance past the first
 * contour.
 */
package am.planogr.planogram.utils.extensions

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * Support for getting points from a path, returns a list of points
 *
 * Additionally support for converting list of points into a flat array of coordinates
 */

val Path.points: List<PointF> get() = measure(this).getPoints()

/**
 * Interleaves the coordinates, so [(1,2),(3,4)] becomes [1,2,3,4]; an empty list gives an empty
 * array.
 */
fun List<PointF>.toFloatArray(): FloatArray {
    return this.flatMap { listOf(it.x, it.y) }.toFloatArray()
}

/**
 * progress is a fraction of the total length: with length 200, progress 0.25 reads the position at
 * distance 50, and PathMeasure pins distances outside 0..length to the ends.
 */
fun Path.samplePoint(progress: Float): PointF {
    val measure = measure(this)
    val points = FloatArray(2)
    measure.getPosTan(measure.length * progress, points, null)
    return PointF(points[0], points[1])
}

/**
 * forceClosed is false, so an open path is measured without an added closing segment.
 */
private fun measure(path: Path) = PathMeasure(path, false)

private fun PathMeasure.getPoints(count: Int = 50): List<PointF> {
    val points = mutableListOf<PointF>()

    // With length 100 and count 50 the step is 2, sampling distances 0, 2, ... 98, so the end
    // point of the path is never included.
    val step = length / count

    var distance = 0f
    val position = FloatArray(2)

    for (i in 0 until count) {
        // Guards against float drift past the end; for a zero-length path 0 < 0 fails and the list
        // stays empty.
        if (distance < length) {
            getPosTan(distance, position, null)
            val point = PointF(position[0], position[1])
            points.add(point)
        }
        distance += step
    }

    return points
}

/**
 * Bounds for [Path] rectangle calculated after computing the bounds of the path
 */
val Path.bounds: android.graphics.RectF
    get() {
        // A new RectF is filled on every read, so width and height each recompute the bounds.
        val area = RectF()
        computeBounds(area, true)
        return area
    }

val Path.width: Float get() = bounds.width()
val Path.height: Float get() = bounds.height()

/**
 * Converts [String] to [Path]
 */
fun String.toPath(
    bounds: Rect,
    progress: Float,
    svgWidth: Float,
    svgHeight: Float,
    yOffset: Float = 0f,
    minY: Float
): Path {
    val target = Path()

    try {
        // Splits on a comma or space with optional whitespace around it, so "M 10,20 L 30 40"
        // gives M, 10, 20, L, 30, 40; each command must be its own token.
        val tok = split("\\s?[, ]\\s?".toRegex())

        // The scale is target size over SVG size: svgWidth 200 drawn into a 100-wide Rect gives sx
        // 0.5, so x 40 lands at 20.
        val sx = 1f / (svgWidth / bounds.width())
        val sy = 1f / (svgHeight / bounds.height())

        var index = 0
        // lastX and lastY keep unscaled SVG values, so V and H scale the reused coordinate like a
        // freshly read one.
        var lastX = 0f
        var lastY = 0f

        while (index < tok.size) {
            val command = tok[index++]

            if (command.startsWith("M", true)) {
                val x = tok[index++].toFloat()
                val y = tok[index++].toFloat()
                val point = PointF(x * sx, y * sy).apply {
                    offset(0f, yOffset)
                }.atAnimatedValue(progress, minY)

                lastX = x
                lastY = y
                target.moveTo(point.x, point.y)
            } else if (command.startsWith("L")) {
                val x = tok[index++].toFloat()
                val y = tok[index++].toFloat()
                lastX = x
                lastY = y
                val point = PointF(x * sx, y * sy).apply {
                    offset(0f, yOffset)
                }.atAnimatedValue(progress, minY)

                target.lineTo(point.x, point.y)
            } else if (command.startsWith("C", true)) {
                val x1 = tok[index++].toFloat()
                val y1 = tok[index++].toFloat()
                val x2 = tok[index++].toFloat()
                val y2 = tok[index++].toFloat()
                val x3 = tok[index++].toFloat()
                val y3 = tok[index++].toFloat()
                lastX = x3
                lastY = y3

                val point1 = PointF(x1 * sx, y1 * sy).apply {
                    offset(0f, yOffset)
                }.atAnimatedValue(progress, minY)

                val point2 = PointF(x2 * sx, y2 * sy).apply {
                    offset(0f, yOffset)
                }.atAnimatedValue(progress, minY)

                val point3 = PointF(x3 * sx, y3 * sy).apply {
                    offset(0f, yOffset)
                }.atAnimatedValue(progress, minY)

                target.cubicTo(
                    point1.x,
                    point1.y,
                    point2.x,
                    point2.y,
                    point3.x,
                    point3.y
                )
            } else if (command.startsWith("V", true)) {
                // Takes x from the current point of the path built so far.
                val x = lastX
                val y = tok[index++].toFloat()
                lastY = y
                val point = PointF(x * sx, y * sy).apply {
                    offset(0f, yOffset)
                }.atAnimatedValue(progress, minY)

                target.lineTo(point.x, point.y)
            } else if (command.startsWith("H", true)) {
                val x = tok[index++].toFloat()
                val y = lastY
                lastX = x
                val point = PointF(x * sx, y * sy).apply {
                    offset(0f, yOffset)
                }.atAnimatedValue(progress, minY)

                target.lineTo(point.x, point.y)
            } else if (command.startsWith("Z", true)) {
                target.close()
            } else {
                LogInstrumentation.d("path-parser", "unknown command [$command]")
            }
        }
    } catch (exception: IndexOutOfBoundsException) {
        exception.printStackTrace()
    }

    return target
}
