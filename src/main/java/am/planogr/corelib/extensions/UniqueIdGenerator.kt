/*
 * Gives ids by adding a synchronized, ever-increasing counter to the current time.
 */
package am.planogr.corelib.extensions

object UniqueIdGenerator {
    private var counter = 0L

    @Synchronized
    fun get(): Long = System.currentTimeMillis() + ++counter
}
