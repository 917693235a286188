/*
 * Dispatcher whose callbacks do nothing; because it is open, subclasses can override only the
 * callbacks they need.
 */
package am.planogr.planogram.activityresult.auth.twitter

import am.planogr.corelib.model.TwitterAccount

open class NoOpTwitterAuthenticationDispatcher : TwitterAuthenticationDispatcher {

  override fun onSuccess(result: TwitterAccount?) {}

  override fun onFailure(error: Throwable) {}

  override fun onCancel() {}
}
