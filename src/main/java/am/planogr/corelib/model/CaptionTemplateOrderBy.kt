/*
 * Sort keys for caption templates; type holds the field code, e.g. createdAt.
 */
package am.planogr.corelib.model

enum class CaptionTemplateOrderBy(val type: String) {
    NAME("name"),
    CREATED_AT("createdAt")
}
