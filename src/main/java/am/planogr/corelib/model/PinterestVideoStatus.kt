/*
 * Video processing and review stages, their failure states, and SUCCESS.
 */
package am.planogr.corelib.model

enum class PinterestVideoStatus {
    PROCESSING,
    PROCESSING_FAILED,
    REVIEWING,
    REVIEWING_FAILED,
    SUCCESS
}
