/*
 * Onboarding callback contract whose success value is a Boolean.
 */
package am.planogr.planogram.activityresult.manualpost

import am.planogr.planogram.activityresult.ActivityResultDispatcher

interface ManualPostOnboardingDispatcher : ActivityResultDispatcher<Boolean>
