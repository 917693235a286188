/*
 * Unwraps a GraphResult whose payload holds getCaptionTemplates; hasData is true only when that
 * field is present.
 */
package am.planogr.corelib.model

class CaptionTemplateResponse : GraphResult<CaptionTemplateResult, GetCaptionTemplates>() {

    override fun hasData(): Boolean {
        return data?.getCaptionTemplates != null
    }

    override fun result(): GetCaptionTemplates? {
        return data?.getCaptionTemplates
    }
}
