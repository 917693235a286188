/*
 * Three board privacy levels; backticks let Kotlin keywords name constants.
 */
package am.planogr.corelib.model

enum class BoardPrivacy {
    `public`,
    `protected`,
    secret
}
