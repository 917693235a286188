/*
 * Callback that receives an updated user tag list with its field and asset indices.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.UserTag

interface OnUpdateUserTagsListener {
     fun onUserTagsUpdate(fieldIndex: Int, assetIndex: Int, userTags: List<UserTag>)
}
