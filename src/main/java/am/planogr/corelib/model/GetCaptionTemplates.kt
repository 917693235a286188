/*
 * Holds caption templates with their total and next; all fields default to empty.
 */
package am.planogr.corelib.model

data class GetCaptionTemplates(
        val captionTemplates: List<CaptionTemplateData> = emptyList(),
        val totalCaptionTemplates: Int = 0,
        val next: Int? = null
)
