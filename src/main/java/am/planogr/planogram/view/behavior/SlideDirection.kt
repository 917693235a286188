/*
 * Defines two singleton directions, downward and upward, used internally.
 */
package am.planogr.planogram.view.behavior

internal sealed class SlideDirection {
    object Downward : SlideDirection()
    object Upward : SlideDirection()
}
