/*
 * Contract for objects that can report whether they hold errors and clear them.
 */
package am.planogr.corelib.model

interface AutoPostImpl {
	fun hasError(): Boolean
	fun clearErrors()
}
