/*
 * Groups the fields of one post kind and links each field back to this PostType, so its fields can
 * read sibling values.
 */
package am.planogr.planogram.socialset.detail.components

abstract class PostType(
    val type: PostTypeType,
    val name: String,
    fields: List<FieldBase>,
) {
    var fields: List<FieldBase> = emptyList()
        set(value) {
            value.forEach { field ->
                field.postType = this
            }
            field = value
        }

    init {
        // Assigning through the property runs the setter, so fields passed to the constructor get
        // their postType link too.
        this.fields = fields
    }

    companion object {
        const val NAME = "name"
        const val TYPE = "type"

        const val VALUE = "value"
        const val FIELDS = "fields"
    }
}
