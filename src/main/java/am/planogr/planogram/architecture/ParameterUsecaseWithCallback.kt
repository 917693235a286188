/*
 * Deprecated use case contract: one input, result delivered through a callback.
 */
package am.planogr.planogram.architecture

@Deprecated("Use class with invoke operator")
abstract class ParameterUsecaseWithCallback<T, R> {
    abstract fun execute(parameter: T, callback: (R)->Unit)
}
