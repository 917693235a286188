/*
 * Fixed PostType with no fields that takes its name from the UNSUPPORTED type's own tag, so it
 * needs no constructor arguments.
 */
package am.planogr.planogram.socialset.detail.components.impl.posttype

import am.planogr.planogram.socialset.detail.components.PostType
import am.planogr.planogram.socialset.detail.components.PostTypeType

class UnsupportedPostType : PostType(
    PostTypeType.UNSUPPORTED,
    PostTypeType.UNSUPPORTED.tag,
    emptyList()
)
