package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField


/**
 * Replaces the whole asset list with newList, then revalidates.
 */
suspend fun updateUserTags(
    field: FieldBase, newList: List<ScheduleAsset>,
) {
    Thread.sleep(100)
    (field as AssetsField).assets.value = newList
    field.validate()
}
