/*
 * Exposes the getIdeaPreview payload of a GraphResult as its result.
 */
package am.planogr.corelib.model

class IdeaPreviewResponse : GraphResult<IdeaPreviewResult, IdeaPreview>() {
    override fun hasData(): Boolean = data?.getIdeaPreview != null
    override fun result(): IdeaPreview? = data?.getIdeaPreview
}
