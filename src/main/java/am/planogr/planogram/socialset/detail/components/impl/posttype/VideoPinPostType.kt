/*
 * Binds PostTypeType.VIDEO_PIN to PostType, so callers pass only a name and field list while the
 * type stays fixed.
 */
package am.planogr.planogram.socialset.detail.components.impl.posttype

import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.PostType
import am.planogr.planogram.socialset.detail.components.PostTypeType

class VideoPinPostType(
    name: String,
    fields: List<FieldBase>,
) : PostType(PostTypeType.VIDEO_PIN, name, fields)
