/*
 * Open base that ignores every token validation event, so subclasses override only what they need.
 * Errors passed to onError are dropped.
 */
package am.planogr.planogram.manager

open class NoOpTokenValidationCallback : TokenValidationCallback {
    override fun onValid() {
        // no-op
    }

    override fun onUpdated() {
        // no-op
    }

    override fun onExpired() {
        // no-op
    }

    override fun onNotChecked() {
        // no-op
    }

    override fun onError(exception: Throwable) {
        // no-op
    }
}
