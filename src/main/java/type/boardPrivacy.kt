/*
 * Maps board privacy raw strings to singletons; UNKNOWN__ keeps any other string.
 */
package type

sealed class boardPrivacy(val rawValue: String) {
    object protected_ : boardPrivacy("protected")

    object secret : boardPrivacy("secret")

    object public_ : boardPrivacy("public")

    class UNKNOWN__(rawValue: String) : boardPrivacy(rawValue)
}
