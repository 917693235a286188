/*
 * Deprecated use case contract that consumes one value and returns nothing.
 */
package am.planogr.planogram.architecture

@Deprecated("Use class with invoke operator")
abstract class SetUsecase<T> {
    abstract fun execute(t: T)
}
