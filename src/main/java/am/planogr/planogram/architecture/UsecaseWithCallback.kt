/*
 * Deprecated input-free use case contract; execute hands its result to a callback.
 */
package am.planogr.planogram.architecture

@Deprecated("Use class with invoke operator")
abstract class UsecaseWithCallback<R> {
    abstract fun execute(f: (R)->Unit)
}
