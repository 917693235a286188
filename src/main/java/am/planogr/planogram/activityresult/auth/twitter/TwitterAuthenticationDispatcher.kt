/*
 * Dispatcher type for Twitter authentication, whose success callback receives a TwitterAccount.
 */
package am.planogr.planogram.activityresult.auth.twitter

import am.planogr.corelib.model.TwitterAccount
import am.planogr.planogram.activityresult.ActivityResultDispatcher

interface TwitterAuthenticationDispatcher : ActivityResultDispatcher<TwitterAccount>
