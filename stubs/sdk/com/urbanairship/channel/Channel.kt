// Stand-in for the Airship SDK (com.urbanairship, not served): the channel and named user with their tag-group and
// attribute editors; applied edits are kept in memory.
package com.urbanairship.channel

import java.util.Date

open class TagGroupsEditor internal constructor(private val tagGroups: MutableMap<String, MutableSet<String>>) {
    private val edits = mutableListOf<() -> Unit>()

    fun addTag(group: String, tag: String) = apply { edits.add { tagGroups.getOrPut(group) { mutableSetOf() }.add(tag) } }
    fun setTag(group: String, tag: String) = setTags(group, setOf(tag))
    fun setTags(group: String, tags: Set<String>) = apply { edits.add { tagGroups[group] = tags.toMutableSet() } }
    fun removeTag(group: String, tag: String) = removeTags(group, setOf(tag))
    fun removeTags(group: String, tags: Set<String>) = apply { edits.add { tagGroups[group]?.removeAll(tags) } }
    /**
     * Queued edits run in call order on the in-memory map only; the Airship SDK sends applied tag
     * changes to its service.
     */
    fun apply() = synchronized(tagGroups) { edits.forEach { it() }; edits.clear() }
}

open class AttributeEditor internal constructor(private val attributes: MutableMap<String, Any>) {
    private val edits = mutableMapOf<String, Any>()

    fun setAttribute(key: String, value: String) = apply { edits[key] = value }
    fun setAttribute(key: String, value: Int) = apply { edits[key] = value }
    fun setAttribute(key: String, value: Long) = apply { edits[key] = value }
    fun setAttribute(key: String, value: Float) = apply { edits[key] = value }
    fun setAttribute(key: String, value: Double) = apply { edits[key] = value }
    fun setAttribute(key: String, value: Date) = apply { edits[key] = value }
    /**
     * Applied attributes stay in memory, and nothing is sent to Airship.
     */
    fun apply() = synchronized(attributes) { attributes.putAll(edits); edits.clear() }
}

open class AirshipChannel {
    val tagGroups = mutableMapOf<String, MutableSet<String>>()
    val attributes = mutableMapOf<String, Any>()

    fun editTagGroups() = TagGroupsEditor(tagGroups)
    fun editAttributes() = AttributeEditor(attributes)
}

class NamedUser : AirshipChannel() {
    var id: String? = null
}
