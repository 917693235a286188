/*
 * Callback contract for inserting a caption into a post field, chosen by index.
 */
package am.planogr.planogram.hashtags.ui

interface OnInputListener {
    fun onHashtagInsert(caption: String, fieldIndex: Int)
}
