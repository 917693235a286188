/*
 * Holds the saved CaptionTemplateData that SaveCaptionTemplateResponse returns as its result.
 */
package am.planogr.corelib.model

data class SaveCaptionTemplateData(
        val saveCaptionTemplate: CaptionTemplateData
)
