/*
 * Five card kinds; the constant names are lowercase, so name returns them as written.
 */
package am.planogr.corelib.model

enum class CardType {
    single, alert, knowledge, comment, knowledge_child
}
