/*
 * Holds the observable view state for a form with name, description and template fields and their
 * counters. Most fields are Compose MutableState holders, so UI that reads them recomposes when
 * they change. The data class implements PGViewState.
 */
package am.planogr.planogram.hashtags.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.talsalio.android.arch.PGViewState
import com.talsalio.android.theme.R

/**
 * Because copy() is shallow, a copy shares the same MutableState holders, so writes through either
 * instance reach both. The remaining-character counters start at their NAME_FIELD_MAX_COUNT,
 * DESCRIPTION_FIELD_MAX_COUNT and HASHTAG_FIELD_MAX_COUNT limits. The colour fields hold resource
 * ids and default to R.color.text_subtle. hashtagNameMaxCount is a plain value, so changing it
 * does not trigger recomposition.
 */
data class HashtagState(
    var filterMenuItem: MutableState<SortMenuItem> = mutableStateOf(SortMenuItem.RECENTLY_ADDED),
    val totalCaptionTemplates: MutableState<Int> = mutableStateOf(0),
    val name: MutableState<String> = mutableStateOf(""),
    val description: MutableState<String> = mutableStateOf(""),
    val template: MutableState<String> = mutableStateOf(""),
    val hashtagNameMaxCount: String? = null,
    var loadingInProgress: MutableState<Boolean> = mutableStateOf(false),
    var hasChanges: MutableState<Boolean> = mutableStateOf(false),
    var emptyHashtagNameErrorState: MutableState<Boolean> = mutableStateOf(false),
    var remainingHashtagsCount: MutableState<Int> = mutableStateOf(0),
    var remainingMentionsCount: MutableState<Int> = mutableStateOf(0),
    var remainingNameCount: MutableState<Int> = mutableStateOf(NAME_FIELD_MAX_COUNT),
    var remainingDescriptionCount: MutableState<Int> = mutableStateOf(DESCRIPTION_FIELD_MAX_COUNT),
    var remainingHashtagContentCount: MutableState<Int> = mutableStateOf(HASHTAG_FIELD_MAX_COUNT),
    var descriptionCounterColor: MutableState<Int> = mutableStateOf(R.color.text_subtle),
    var hashtagCounterColor: MutableState<Int> = mutableStateOf(R.color.text_subtle),
    var hashtagContentCounterColor: MutableState<Int> = mutableStateOf(R.color.text_subtle),
    var hashtagContentErrorText: MutableState<Int?> = mutableStateOf(null),
    var isSaveButtonEnabled: MutableState<Boolean> = mutableStateOf(false),
    var showDragTutorial: MutableState<Boolean> = mutableStateOf(false),
) : PGViewState
