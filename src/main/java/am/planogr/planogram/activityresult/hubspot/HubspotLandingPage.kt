/*
 * Launches HubspotLandingPageActivity for a cleaned landing url and turns its activity result into
 * calls on a HubspotActionDispatcher. start builds the intent and sends it through a
 * ReactiveActivityResult bound to the context, and handleResult later receives the result together
 * with the same callback.
 */
package am.planogr.planogram.activityresult.hubspot

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.activityresult.ActivityResultContainer
import am.planogr.planogram.utils.ActivityResult
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.isCanceled
import am.planogr.planogram.utils.isOk
import android.content.Context

/**
 * Shows Hubspot landing page in WebView and returns the result.
 *
 * @see HubspotWebViewClient
 *
 * @property ctx used to start activity
 * @property url landing page url
 * @property referrer optional param
 */
class HubspotLandingPage @JvmOverloads constructor(
        private val ctx: Context?,
        private val url: String,
        private val referrer: String? = null
) : ActivityResultContainer<HubspotActionDispatcher>() {

    /**
     * With no context nothing is launched and the callback is never invoked.
     */
    override fun start(cb: HubspotActionDispatcher?) {
        if (ctx == null) {
            Logger.e(Context::class.java.simpleName, "context instance is null.")
            return
        }
        val result = ReactiveActivityResult(ctx)
        sendIntent(
                dispatcher = result,
                intent = HubspotLandingPageActivity
                        .newIntent(ctx, UrlUtils.cleanUrl(url), referrer),
                callback = cb
        )
    }

    override fun handleResult(result: ActivityResult, callback: HubspotActionDispatcher?) {
        Logger.i(TAG, "onActivityResult(resultCode=${result.resultCode}, data=${result.data})")
        // An ok result becomes onSuccess(null) and a canceled one becomes onCancel; a result
        // matching neither calls nothing, and onFailure is not called from this method.
        if (result.isOk()) {
            callback?.onSuccess(null)
        } else if (result.isCanceled()) {
            callback?.onCancel()
        }
    }

    companion object {
        private const val TAG = "hubspot-landing"
    }
}
