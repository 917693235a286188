/*
 * Open base with empty UserCallbacks bodies; subclasses handle some outcomes, and the rest,
 * failures included, are silently ignored.
 */
package am.planogr.planogram.manager

import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.SocialAccount

open class NoOpUserCallbacks : UserCallbacks {

    override fun onCancel() {
        // no-op
    }

    override fun onSuccess(user: SocialAccount?) {
        // no-op
    }

    override fun onFailure(error: Failure) {
        // no-op
    }
}
