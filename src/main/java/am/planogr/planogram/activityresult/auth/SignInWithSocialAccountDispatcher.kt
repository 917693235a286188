/*
 * Dispatcher whose success result, when present, is a String.
 */
package am.planogr.planogram.activityresult.auth

import am.planogr.planogram.activityresult.ActivityResultDispatcher

interface SignInWithSocialAccountDispatcher : ActivityResultDispatcher<String>
