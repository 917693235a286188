/*
 * Result dispatcher for activation flows, typed to deliver a SocialAccount.
 */
package am.planogr.planogram.activityresult.onboarding

import am.planogr.corelib.model.SocialAccount
import am.planogr.planogram.activityresult.ActivityResultDispatcher

interface UserActivationDispatcher : ActivityResultDispatcher<SocialAccount>
