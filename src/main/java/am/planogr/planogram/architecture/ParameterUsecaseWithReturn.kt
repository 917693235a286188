/*
 * Deprecated use case contract: one input, result returned synchronously from execute.
 */
package am.planogr.planogram.architecture

@Deprecated("Use class with invoke operator")
abstract class ParameterUsecaseWithReturn<T, R> {
    abstract fun execute(parameter: T): R
}
