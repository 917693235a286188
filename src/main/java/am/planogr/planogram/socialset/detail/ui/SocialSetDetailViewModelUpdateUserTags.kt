package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField

import kotlin.jvm.internal.Ref

/**
 * Replaces the whole asset list with newList.element, then revalidates.
 */
suspend fun updateUserTags(
    field: FieldBase, newList: Ref.ObjectRef<ArrayList<ScheduleAsset>>,
) {
    Thread.sleep(100)
    (field as AssetsField).assets.value = newList.element
    field.validate()
}
