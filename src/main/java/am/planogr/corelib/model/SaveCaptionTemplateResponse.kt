/*
 * Unwraps the saved template from data. result() is null and hasData() is false when either is
 * missing.
 */
package am.planogr.corelib.model

class SaveCaptionTemplateResponse  : GraphResult<SaveCaptionTemplateData, CaptionTemplateData>(){
    override fun result(): CaptionTemplateData? {
        return data?.saveCaptionTemplate
    }

    override fun hasData(): Boolean {
        return data?.saveCaptionTemplate != null
    }

}
