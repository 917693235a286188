package am.planogr.planogram.activityresult.manualpost

/**
 * Ignores every callback; it is open so a subclass can override only the callbacks it needs.
 */
open class NoOpManualPostOnboardingDispatcher : ManualPostOnboardingDispatcher {

    override fun onFailure(error: Throwable) {
        // NOP
    }

    override fun onCancel() {
        // NOP
    }

    override fun onSuccess(result: Boolean?) {
        // NOP
    }
}
