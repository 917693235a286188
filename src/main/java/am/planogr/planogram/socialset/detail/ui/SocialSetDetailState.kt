/*
 * Holds the social set detail screen's view state as a PGViewState data class. Only
 * activePlatformsState and navigationRoute are Compose MutableState, so writing their values
 * triggers recomposition. Reassigning a plain var field does not notify Compose.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.planogram.socialset.detail.SocialSetDetailScreen
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.Platform
import am.planogr.planogram.socialset.detail.components.PlatformType
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.talsalio.android.arch.PGViewState

data class SocialSetDetailState(
    val version: String,
    val platforms: List<Platform>? = null,
    var platformTypeAccount: Map<PlatformType, WorkspacePlatformAccount?>? = emptyMap(),
    var indexField: Map<Int, FieldBase> = hashMapOf(),
    var activePlatformsState: MutableState<Map<PlatformType, MutableState<Boolean>>> = mutableStateOf(mutableMapOf()),
    var platformScheduleGroup: PlatformScheduleGroup? = null,
    var platformTypeToId: MutableMap<PlatformType, Int> = hashMapOf(),
    var assetTagToId: MutableMap<String, Int> = hashMapOf(),
    var navigationRoute: MutableState<String> = mutableStateOf(SocialSetDetailScreen.Detail.route),
    ) : PGViewState
