/*
 * Wraps a nullable IdeaPreview under the getIdeaPreview key.
 */
package am.planogr.corelib.model

data class IdeaPreviewResult(
    val getIdeaPreview: IdeaPreview?
)
