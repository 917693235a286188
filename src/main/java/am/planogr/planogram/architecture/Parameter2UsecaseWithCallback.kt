/*
 * Deprecated use case contract: two inputs, result delivered through a callback.
 */
package am.planogr.planogram.architecture

@Deprecated("Use class with invoke operator")
abstract class Parameter2UsecaseWithCallback<S, T, R> {
    abstract fun execute(p1: S, p2: T, callback: (R) -> Unit)
}
