/*
 * Payload with one field, the getCaptionTemplates value read by CaptionTemplateResponse.
 */
package am.planogr.corelib.model

data class CaptionTemplateResult(
    val getCaptionTemplates: GetCaptionTemplates
)
