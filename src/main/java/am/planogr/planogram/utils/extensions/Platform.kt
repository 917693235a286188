/*
 * Three social platforms as enum constants.
 */
package am.planogr.planogram.utils.extensions

enum class Platform {
    Facebook, Twitter, Pinterest
}
