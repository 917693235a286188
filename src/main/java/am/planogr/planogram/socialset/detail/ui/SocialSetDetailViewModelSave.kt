/*
 * Turns the user's selected platforms into platform schedules, saves them as one schedule group
 * and queues the uploads of any assets that still need one. For each platform, only the fields of
 * its selected post type are read: some become name/value metadata entries and others fill the
 * schedule's own properties. Existing schedule and asset ids come from uiState, so editing a group
 * updates the same records. Upload assets are collected by tag while the schedules are built, but
 * they get their schedule and asset ids only after the save returns. Progress-dialog and finish
 * effects are emitted last.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.PlatformScheduleAsset
import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.corelib.model.PlatformScheduleMetadata
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.planogram.manager.VideoPlatformUploadManager
import am.planogr.planogram.socialset.detail.components.FieldType
import am.planogr.planogram.socialset.detail.components.Platform
import am.planogr.planogram.socialset.detail.components.PlatformType
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField
import am.planogr.planogram.socialset.detail.components.impl.field.DropdownField
import am.planogr.planogram.socialset.detail.components.impl.field.ProductsField
import am.planogr.planogram.socialset.detail.components.impl.field.SoundUrlField
import am.planogr.planogram.socialset.detail.components.impl.field.TextField
import am.planogr.planogram.socialset.detail.components.impl.field.ToggleField

import am.planogr.planogram.socialset.detail.ui.SocialSetDetailViewModel.Companion.getFieldFromPostType
import com.google.gson.reflect.TypeToken
import com.talsalio.shared.data.fromName

import java.util.Locale

/**
 * Builds the platform schedules from the selected platforms, saves the schedule group
 * and enqueues the uploads of the assets that need one.
 * */
internal suspend fun SocialSetDetailViewModel.saveSchedules(
    selectedPlatforms: List<Platform>?,
    isDraft: Boolean,
    activePlatformsState: Map<PlatformType, WorkspacePlatformAccount?>?) {

    // Keyed by asset tag, so an asset that appears on several platforms is queued once, and a
    // later platform's entry replaces an earlier one.
    val uploadAssetList = HashMap<String?, ScheduleAsset>()
    // When selectedPlatforms is null, schedules stays null and the group is saved with an empty
    // schedule list.
    val schedules: List<PlatformSchedule>? = selectedPlatforms?.map { platform ->
        val type = platform.postTypes[platform.selectedPostTypeIndex.value]
        val metadata = arrayListOf<PlatformScheduleMetadata>()
        // Only the first SOUND_URL field with a non-blank value is used.
        type.fields.firstOrNull { field ->
            field.type == FieldType.SOUND_URL && field.valueAsString?.isNotBlank() == true
        }?.let { field ->
            field as SoundUrlField
            // Pinterest stores the value under "link" with a scheme added, and every other
            // platform stores it unchanged under "soundUrl".
            when (platform.type) {
                PlatformType.PINTEREST -> {
                    // Links without an http(s) scheme get an https:// prefix
                    var save = field.value.value
                    if (!save.startsWith("http://", true) && !save.startsWith("https://", true)) {
                        save = "https://$save"
                    }
                    metadata.add(
                        PlatformScheduleMetadata(
                            name = "link",
                            value = save))
                }
                else -> {
                    metadata.add(
                        PlatformScheduleMetadata(
                            name = "soundUrl",
                            value = field.value.value))
                }
            }
        }

        type.fields.firstOrNull { field ->
            field.type == FieldType.TOGGLE && field.name == "notifySubscribers"
        }?.let { field ->
            field as ToggleField
            // Locale.ROOT keeps the lowercasing the same on every device locale; for example, a
            // Turkish locale would otherwise map "I" to a dotless i.
            metadata.add(
                PlatformScheduleMetadata(
                    name = "notifySubscribers",
                    value = field.valueAsString.lowercase(Locale.ROOT)))
        }

        // A value of "-1" means nothing is selected, so no visibility entry is written.
        type.fields.firstOrNull { field ->
            field.type == FieldType.DROPDOWN &&
                    field.name == "visibility" &&
                    field.valueAsString != null &&
                    field.valueAsString != "-1"
        }?.let { field ->
            field as DropdownField
            // Stores the text of the selected item rather than its index.
            metadata.add(
                PlatformScheduleMetadata(
                    name = "visibility",
                    value = field.items[field.value.value] as String))
        }

        type.fields.firstOrNull { field ->
            field.type == FieldType.TEXT && field.name.equals("title", true)
        }?.let { field ->
            field as TextField
            metadata.add(
                PlatformScheduleMetadata(
                    name = "title",
                    value = field.value.value))
        }

        // A board adds two entries, the id and the name, with a null name saved as an empty
        // string; if the selected custom item is not a PinterestBoard, neither entry is added.
        type.getFieldFromPostType(FieldType.DROPDOWN, "board")?.let { field ->
            if (field.valueAsString != null && field.valueAsString != "-1") {
                field as DropdownField
                (field.customItems?.get(field.value.value) as? PinterestBoard)?.let { board ->
                    metadata.add(
                        PlatformScheduleMetadata(
                            name = "board",
                            value = board.id.toString()))
                    metadata.add(
                        PlatformScheduleMetadata(
                            name = "boardName",
                            value = board.name ?: ""))
                }
            }
        }

        type.fields.firstOrNull { field ->
            field.type == FieldType.PRODUCTS && field.name.equals("products", true)
        }?.let { field ->
            field as ProductsField
            // The TypeToken carries the generic List<String> type, which a plain class literal
            // cannot express, so Gson serializes the list with it.
            val type = object : TypeToken<List<String>>() {}.type
            // Produces a JSON array of ASINs, for example two products give ["A1","B2"].
            val amazonProducts = gson.toJson(
                ((field.value.value) as AmazonProductState)
                    .asinProducts.toList()
                    .map { product -> product.asin }, type)
            metadata.add(
                PlatformScheduleMetadata(
                    name = "amazonProducts",
                    value = amazonProducts))
        }

        val schedule = PlatformSchedule(platformScheduleMetadata = metadata)
        // Null for a platform that has no saved schedule yet, so the backend receives it without
        // an id.
        schedule.id = uiState.value.platformTypeToId[platform.type]
        schedule.scheduleDate = platform.scheduleDate.value
        // Prefers a "description" text field, then a "caption" field, and falls back to an empty
        // string.
        schedule.caption =
            (type.fields.firstOrNull { field ->
                field.type == FieldType.TEXT && field.name.equals("description", true)
            }?.valueAsString)
                ?: (type.fields.firstOrNull { field ->
                    field.type == FieldType.TEXT && field.name.equals("caption", true)
                }?.valueAsString)
                ?: ""
        // Takes the first TOGGLE field of any name, and is false when the post type has none.
        schedule.isEnabled = type.fields.firstOrNull { field -> field.type == FieldType.TOGGLE }
            ?.let { field -> (field as ToggleField).value.value } ?: false
        schedule.platformSchedulePostType = type.type.tag
        schedule.source = "ANDROID"
        // Both ids are null when the platform has no active account in activePlatformsState.
        schedule.platformId = fromName(activePlatformsState?.get(platform.type)?.type)?.id
        schedule.platformAccountId = activePlatformsState?.get(platform.type)?.id
        val assets = type.fields.firstOrNull { field -> field.type == FieldType.ASSETS }
            ?.let { field -> (field as AssetsField).assets.value }
        // Only assets whose needsUpload() is true are queued, but every asset is still listed on
        // the schedule below.
        assets?.filter { asset -> asset.needsUpload() }?.forEach { asset ->
            uploadAssetList[asset.tag] = asset
        }
        // sortOrder keeps the list position (0, 1, 2…), a video asset gets type id 2 and any other
        // asset gets 1, and ids for known tags come from uiState.
        schedule.platformScheduleAssets = assets?.mapIndexed { i, asset ->
            PlatformScheduleAsset(
                id = uiState.value.assetTagToId[asset.tag],
                tag = asset.tag,
                assetTypeId = if (asset.isVideo) 2 else 1,
                sortOrder = i,
                platformScheduleAssetTags = asset.userTags)
        }
        schedule
    }

    // The group date is the first schedule's date, and isDraft is sent as 1 or 0.
    val savedPlatformScheduleGroup =
        updatePlatformScheduleGroupUsecase(
            PlatformScheduleGroup(
                id = uiState.value.platformScheduleGroup?.id,
                groupDate = schedules?.get(0)?.scheduleDate,
                isDraft = if (isDraft) 1 else 0,
                userId = (AccountManager.getInstance().planogramUser.id ?: "-1").toInt(),
                workspaceId = AccountManager.getInstance().activeWorkspace?.id ?: -1,
                platformSchedules = schedules?: emptyList()))

    // Ids are copied from the saved group back onto the queued assets by tag, so each upload can
    // be linked to its saved schedule and asset record.
    if (uploadAssetList.size > 0) {
        // set ids
        savedPlatformScheduleGroup?.platformSchedules?.forEach { schedule ->
            schedule.platformScheduleAssets?.forEach { asset ->
                asset.tag?.let { tag ->
                    uploadAssetList[tag]?.platformScheduleId = schedule.id?.toString()
                    uploadAssetList[tag]?.id = asset.id?.toString() }
            }
        }
        // If the save returned null, the ids are not set, but the assets are still queued; the map
        // values are copied into an ArrayList for the upload manager.
        VideoPlatformUploadManager.enqueueAssetUploads(context, ArrayList<ScheduleAsset>(uploadAssetList.values))
    }

    // Both effects are emitted only after the save and the queuing finish, with the dialog hidden
    // before the screen is closed.
    emitEffect(SocialSetDetailEffect.HideProgressDialog)
    emitEffect(SocialSetDetailEffect.Finish)
}
