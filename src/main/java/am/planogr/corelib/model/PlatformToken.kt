/*
 * Abstract base whose subclasses must implement the isAllValid check.
 */
package am.planogr.corelib.model

abstract class PlatformToken {
    abstract fun isAllValid() : Boolean
}
