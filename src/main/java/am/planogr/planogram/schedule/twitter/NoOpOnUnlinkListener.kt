/*
 * Gives empty implementations of both unlink callbacks, so subclasses override only the ones they
 * need.
 */
package am.planogr.planogram.schedule.twitter

import am.planogr.corelib.model.TwitterAccount

open class NoOpOnUnlinkListener : TwitterUnlinkOptionsSheet.OnUnlinkListener {
    override fun onCancel() {}
    override fun onUnlink(account: TwitterAccount?) {}
}
