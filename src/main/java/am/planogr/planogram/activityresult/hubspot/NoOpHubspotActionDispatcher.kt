package am.planogr.planogram.activityresult.hubspot

/**
 * Used for the cases when we're not interested in the result.
 */
open class NoOpHubspotActionDispatcher : HubspotActionDispatcher {

    /**
     * Open so callers can override only the callbacks they need; every callback ignores its input.
     */
    override fun onSuccess(result: Void?) {
        /* no-op */
    }

    override fun onCancel() {
        /* no-op */
    }

    override fun onFailure(error: Throwable) {
        /* no-op */
    }
}
