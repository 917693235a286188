/*
 * Maps each known account raw string to a singleton object, and UNKNOWN__ keeps any other string.
 */
package type

sealed class AccountType(val rawValue: String) {
    object facebook : AccountType("facebook")
    object instagram : AccountType("instagram")
    object pinterest : AccountType("pinterest")
    object twitter : AccountType("twitter")
    class UNKNOWN__(rawValue: kotlin.String) : AccountType(rawValue)
}
