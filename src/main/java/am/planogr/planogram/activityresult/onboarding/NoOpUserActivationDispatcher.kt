/*
 * Dispatcher whose three callbacks do nothing; it is open so subclasses override only the
 * callbacks they need.
 */
package am.planogr.planogram.activityresult.onboarding

import am.planogr.corelib.model.SocialAccount

open class NoOpUserActivationDispatcher : UserActivationDispatcher {
    override fun onSuccess(result: SocialAccount?) {}
    override fun onFailure(error: Throwable) {}
    override fun onCancel() {}
}
