/*
 * Describes a merge of schedules by id, with media-count limits of 2 and 10.
 */
package am.planogr.corelib.model

const val MIN_MERGE_MEDIA_COUNT = 2
const val MAX_MERGE_MEDIA_COUNT = 10

data class Merge(val isDraft: Boolean = false,
                 val isStory: Boolean = false,
                 val scheduleIds: List<String>)
