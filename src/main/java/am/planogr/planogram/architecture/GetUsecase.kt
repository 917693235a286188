/*
 * Deprecated synchronous use-case base whose execute returns a value of type T.
 */
package am.planogr.planogram.architecture

@Deprecated("Use class with invoke operator")
abstract class GetUsecase<T> {
    abstract fun execute() : T
}
