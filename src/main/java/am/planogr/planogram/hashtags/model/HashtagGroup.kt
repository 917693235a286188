/*
 * Holds one hashtag group for display and builds it from CaptionTemplateData. The factory counts
 * hashtags in the template with a shared SymbolCounterImpl and decides whether the template is
 * non-legacy. It then picks the swipe actions from that flag and the SourceType, using the lists
 * in HashtagGroupKt. The expanded flag is Compose state that the UI can toggle in place; it is
 * marked to be left out of parceling.
 */
package am.planogr.planogram.hashtags.model

import am.planogr.corelib.model.CaptionTemplateData
import am.planogr.planogram.hashtags.ui.SourceType
import am.planogr.planogram.utils.matcher.SymbolCounterImpl
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class HashtagGroup (
    val id: Int,
    val title: String,
    val description: String,
    val hashtag: String,
    val count: Int = 0,
    val maxCount: Int,
    @IgnoredOnParcel
    var isExpanded: MutableState<Boolean> = mutableStateOf(false),
    val isSourceScp: Boolean,
    val swipeMenuList: List<HashtagSwipeMenu> = listOf(),
) : Parcelable {
    companion object {

        /**
         * Converts CaptionTemplateData to HashtagGroup
         */
        fun fromCaptionTemplateData(captionTemplateData: CaptionTemplateData, sourceType: SourceType): HashtagGroup {
            // Count hashtags from template content if available
            val hashtagCount = symbolCounter.hashtagsCount(captionTemplateData.template ?: "")
            // Any count of zero or below becomes 0, so a result of -1 would be stored as 0.
            val hashtagsCount = if (hashtagCount > 0) hashtagCount else 0
            // Treats a missing legacy value like false, so null or false gives true and only true
            // gives false.
            val isSourceScp = captionTemplateData.legacy == null || captionTemplateData.legacy == false

            return HashtagGroup(
                id = captionTemplateData.id,
                title = captionTemplateData.title,
                description = captionTemplateData.description ?: "",
                hashtag = captionTemplateData.template ?: "",
                count = hashtagsCount,
                maxCount = 30,
                isSourceScp = isSourceScp,
                swipeMenuList = getProperSwipeMenuItems(isSourceScp, sourceType)
            )
        }

        private val symbolCounter = SymbolCounterImpl()

        /**
         * Get proper and relevant menu items based on source of data
         */
        private fun getProperSwipeMenuItems(
            isSourceScp: Boolean,
            sourceType: SourceType
        ): List<HashtagSwipeMenu> {
            // FROM_POST and FROM_SETTINGS each choose between a non-legacy list and a legacy list;
            // any other source type gets no swipe actions.
            return when (sourceType) {
                SourceType.FROM_POST -> {
                    if (isSourceScp) postSwipeMenu else postLegacySwipeMenu
                }
                SourceType.FROM_SETTINGS -> {
                    if (isSourceScp) settingsSwipeMenu else settingsLegacySwipeMenu
                }
                else -> listOf()
            }
        }
    }
}
