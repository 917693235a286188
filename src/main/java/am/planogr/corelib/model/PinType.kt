/*
 * Defines four PinType constants, all named in lowercase.
 */
package am.planogr.corelib.model

/**
 *
 * enum PinType
 */

enum class PinType {
    unscheduled,
    scheduled,
    published,
    posted
}
