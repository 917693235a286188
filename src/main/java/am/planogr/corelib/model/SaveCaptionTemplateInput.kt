/*
 * Holds the fields for saving a caption template to a workspace. templateType defaults to HASHTAG.
 */
package am.planogr.corelib.model

data class SaveCaptionTemplateInput(
        val workspaceId: Int,
        val name: String,
        val description: String,
        val template: String,
        val templateType: CaptionTemplateType = CaptionTemplateType.HASHTAG
)
