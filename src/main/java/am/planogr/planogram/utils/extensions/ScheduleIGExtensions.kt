package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.OnboardFlow
import am.planogr.corelib.model.Schedule

internal class ScheduleIGExtensions {
    companion object {
        // Entry point for calling Kotlin func from Java class
        @JvmStatic
        fun determineOnboardFlowFor(schedule: Schedule): OnboardFlow = schedule.onboardingFlow()
    }
}
