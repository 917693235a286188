package am.planogr.planogram.activityresult.hubspot

import am.planogr.planogram.activityresult.ActivityResultDispatcher

/**
 * Interface to handle result of the landing page
 */
interface HubspotActionDispatcher : ActivityResultDispatcher<Void?>
