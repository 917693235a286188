/*
 * Two caption template kinds, USER and HASHTAG, with no attached codes.
 */
package am.planogr.corelib.model

enum class CaptionTemplateType {
    USER, HASHTAG
}
