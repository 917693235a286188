/*
 * Enumerates three idea kinds: ALL, VIDEO and SOUND.
 */
package am.planogr.corelib.model

enum class IdeaType {
    ALL, VIDEO, SOUND
}
