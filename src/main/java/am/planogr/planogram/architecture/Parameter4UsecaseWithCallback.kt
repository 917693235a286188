/*
 * Deprecated use case contract: four inputs, result delivered through a callback.
 */
package am.planogr.planogram.architecture

@Deprecated("Use class with invoke operator")
abstract class Parameter4UsecaseWithCallback<P, Q, S, T, R> {
    abstract fun execute(p1: P, p2: Q, p3: S, p4: T, callback: (R)->Unit)
}
