/*
 * Deprecated use case contract: three inputs, result delivered through a callback.
 */
package am.planogr.planogram.architecture

@Deprecated("Use class with invoke operator")
abstract class Parameter3UsecaseWithCallback<Q, S, T, R> {
    abstract fun execute(p1: Q, p2: S, p3: T, callback: (R) -> Unit)
}
