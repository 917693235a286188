/*
 * Turns an EditQueue's editing choices into the ScheduleEdit property type. Each read of the
 * getter marks ScheduleEdit provided and replaces its properties. Tool-usage flags and the story
 * autopost flag are always copied, while the autopost toggles depend on the account type.
 */
package am.planogr.planogram.stats.properties

import am.planogr.planogram.schedule.EditQueue
import com.talsalio.shared.data.AccountType

val EditQueue.properties: ScheduleEdit
    get() = ScheduleEdit.also { edit ->
        edit.provided = true
        // Positional arguments fill the first four constructor fields in order: cropper, quick
        // schedule, filter and hashtag.
        edit.properties = ScheduleEditProperties()
            .copy(
                cropperUsed,
                qsUsed,
                filterUsed,
                hashtagUsed,
                scheduleEditStoryAPEnabled = storyAutoPostEnabled
            )
            .let{
                // Autopost toggles are only tracked for the matching account type
                when(accountType){
                    // For instagram, the instagram, facebook and twitter toggles are set and the
                    // pin toggle stays null.
                    AccountType.instagram -> {
                        it.copy(
                            scheduleEditIGToggled = igAutoPost,
                            scheduleEditFBToggled = fbAutoPost,
                            scheduleEditTWToggled = twitterAutoPost
                        )
                    }
                    // For pinterest only the pin toggle is set, and any other account type leaves
                    // all four toggles null.
                    AccountType.pinterest -> {
                        it.copy(
                            scheduleEditPinToggled = pinterestAutoPost
                        )
                    }
                    else -> it
                }
            }
    }
