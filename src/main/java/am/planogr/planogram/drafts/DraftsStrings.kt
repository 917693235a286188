/*
 * Chooses, for each piece of drafts-screen text, between a collections wording and a drafts
 * wording, keyed on one feature flag read when the object is built. Plain properties return string
 * resource IDs that callers must resolve themselves, while the methods take Resources and return
 * finished plural text selected by a quantity. Because the flag is held in a val, every property
 * and method on one instance picks the same branch for that instance's lifetime. A change to the
 * flag is seen only by a newly created instance.
 */
package am.planogr.planogram.drafts

import am.planogr.planogram.R
import am.planogr.planogram.utils.FeatureFlagManager

import android.content.Context
import android.content.res.Resources

import com.talsalio.flags.Flags

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Hilt builds this through the injected constructor, but the flag value comes from the static
 * FeatureFlagManager call below rather than from the constructor arguments.
 */
class DraftsStrings @Inject constructor(
  @ApplicationContext context: Context,
  flags: Flags
) {
  // Read once when the instance is created
  val isCollectionsEnabled: Boolean = FeatureFlagManager.isNewDraftsUiEnabled()

  /**
   * Each getter re-evaluates the condition on every read, but since the flag is a val it yields a
   * stable R.string ID: collections_title when the flag is true, drafts_title when false.
   */
  val draftTitle get() = if (isCollectionsEnabled) R.string.collections_title else R.string.drafts_title
  val draftsTitleGrid get() = if (isCollectionsEnabled) R.string.collections_title_grid else R.string.drafts_title_grid
  val draftsTitleStories get() = if (isCollectionsEnabled) R.string.collections_title_stories else R.string.drafts_title_stories
  val draftsLoadingProgress get() =if (isCollectionsEnabled) R.string.collections_loading_progress else R.string.drafts_loading_progress
  val draftsLoadingError get() = if (isCollectionsEnabled) R.string.collections_loading_error else R.string.drafts_loading_error
  val draftsDeletingProgress get() = if (isCollectionsEnabled) R.string.collections_deleting_progress else R.string.drafts_deleting_progress
  val draftsDeleteError get() = if (isCollectionsEnabled) R.string.collections_delete_error else R.string.drafts_delete_error
  val draftsInputHint get() = if (isCollectionsEnabled) R.string.collections_input_hint else R.string.drafts_input_hint
  val draftsNewTitle get() = if (isCollectionsEnabled) R.string.collections_new_title else R.string.drafts_new_title
  val draftsNewDescription get() = if (isCollectionsEnabled) R.string.collections_new_description else R.string.drafts_new_description
  val draftsEditTitle get() = if (isCollectionsEnabled) R.string.collections_edit_title else R.string.drafts_edit_title
  val draftsAddingProgress get() = if (isCollectionsEnabled) R.string.collections_adding_progress else R.string.drafts_adding_progress
  val draftsAddError get() = if (isCollectionsEnabled) R.string.collections_add_error else R.string.drafts_add_error
  /**
   * Grid and stories moves have separate confirmation resources, and each property covers only its
   * own destination.
   */
  val draftsMoveGridConfirmationMessage get() = if (isCollectionsEnabled) R.string.collections_move_grid_confirmation_message else R.string.drafts_move_grid_confirmation_message
  val draftsMoveStoriesConfirmationMessage get() = if (isCollectionsEnabled) R.string.collections_move_stories_confirmation_message else R.string.drafts_move_stories_confirmation_message
  val draftsMoveProgress get() = if (isCollectionsEnabled) R.string.collections_move_progress else R.string.drafts_move_progress
  val draftsMoveError get() = if (isCollectionsEnabled) R.string.collections_move_error else R.string.drafts_move_error
  /**
   * Uses exactly the first two formatArgs: a call with fewer than two throws
   * ArrayIndexOutOfBoundsException, and any beyond the second are dropped. The quantity only
   * selects the plural form, so in English quantity 1 picks the one form and 5 the other form.
   */
  fun getDraftsMoveSchedulesConfirmation(resources: Resources, quantity: Int, vararg formatArgs: Any?): String {
    return if (isCollectionsEnabled) resources.getQuantityString(R.plurals.collections_move_schedules_confirmation, quantity, formatArgs[0], formatArgs[1]) else resources.getQuantityString(R.plurals.drafts_move_schedules_confirmation, quantity, formatArgs[0], formatArgs[1])
  }
  /**
   * Same argument rule as the confirmation method: two format values are required, and the
   * quantity picks the plural form but is not inserted unless passed as one of them.
   */
  fun getDraftsMoveSchedulesProgress(resources: Resources, quantity: Int, vararg formatArgs: Any?): String {
    return if (isCollectionsEnabled) resources.getQuantityString(R.plurals.collections_move_schedules_progress, quantity, formatArgs[0], formatArgs[1]) else resources.getQuantityString(R.plurals.drafts_move_schedules_progress, quantity, formatArgs[0], formatArgs[1])
  }
  /**
   * Unlike the progress and confirmation texts above, the schedules error is a single string ID
   * with no quantity.
   */
  val draftsMoveSchedulesError get() = if (isCollectionsEnabled) R.string.collections_move_schedules_error else R.string.drafts_move_schedules_error
  val draftsEmptyMessageTitle get() = if (isCollectionsEnabled) R.string.collections_empty_message_title else R.string.drafts_empty_message_title
  val draftsEmptyMessageDescription get() = if (isCollectionsEnabled) R.string.collections_empty_message_description else R.string.drafts_empty_message_description
  /**
   * Passes quantity twice, once to select the plural form and once as its only format value, so
   * quantity 3 yields the plural text with 3 substituted for its placeholder.
   */
  fun getDraftsDeleteConfirmationTitle(resources: Resources, quantity: Int): String {
    return if (isCollectionsEnabled) resources.getQuantityString(R.plurals.collections_delete_confirmation_title, quantity, quantity) else resources.getQuantityString(R.plurals.drafts_delete_confirmation_title, quantity, quantity)
  }
  /**
   * No format arguments are passed, so the plural text is returned unformatted, and only the
   * quantity's plural category decides which variant comes back.
   */
  fun getDraftsDeleteMessageDescription(resources: Resources, quantity: Int): String {
    return if (isCollectionsEnabled) resources.getQuantityString(R.plurals.collections_delete_message_description, quantity) else resources.getQuantityString(R.plurals.drafts_delete_message_description, quantity)
  }
  /**
   * From here most resource names switch to the singular collection_ and draft_ prefixes, but the
   * flag chooses between them exactly as above.
   */
  val draftHintMove get() = if (isCollectionsEnabled) R.string.collection_hint_move else R.string.draft_hint_move
  val draftHintDelete get() = if (isCollectionsEnabled) R.string.collection_hint_delete else R.string.draft_hint_delete
  val tooltipDrafts get() = if (isCollectionsEnabled) R.string.tooltip_collections else R.string.tooltip_drafts
  val tooltipDraftsStories get() = if (isCollectionsEnabled) R.string.tooltip_collections_stories else R.string.tooltip_drafts_stories
  val toDraft get() = if (isCollectionsEnabled) R.string.to_collection else R.string.to_draft
  /**
   * Reads formatArgs[0] and formatArgs[1] as the two placeholder values, so callers must supply at
   * least two or the indexing throws.
   */
  fun getMovedSchedulesToDraft(resources: Resources, quantity: Int, vararg formatArgs: Any?): String {
    return if (isCollectionsEnabled) resources.getQuantityString(R.plurals.moved_schedules_to_collection, quantity, formatArgs[0], formatArgs[1]) else resources.getQuantityString(R.plurals.moved_schedules_to_draft, quantity, formatArgs[0], formatArgs[1])
  }
  /**
   * Differs from getMovedSchedulesToDraft only in the plural resource pair chosen; the
   * two-argument requirement is the same.
   */
  fun getMovedSchedulesToCreateDraft(resources: Resources, quantity: Int, vararg formatArgs: Any?): String {
    return if (isCollectionsEnabled) resources.getQuantityString(R.plurals.moved_schedules_to_create_collection, quantity, formatArgs[0], formatArgs[1]) else resources.getQuantityString(R.plurals.moved_schedules_to_create_draft, quantity, formatArgs[0], formatArgs[1])
  }
  val moveToDraft get() = if (isCollectionsEnabled) R.string.move_to_collection else R.string.move_to_draft
  /**
   * Detail-screen texts start here and follow the same mapping as the list-level properties: true
   * gives collection resources, false gives draft resources.
   */
  val draftDetailLoadingError get() =if (isCollectionsEnabled) R.string.collection_detail_loading_error else R.string.draft_detail_loading_error
  val draftDetailDeleteProgress get() = if (isCollectionsEnabled) R.string.collection_detail_delete_progress else R.string.draft_detail_delete_progress
  val draftDetailDeleteError get() = if (isCollectionsEnabled) R.string.collection_detail_delete_error else R.string.draft_detail_delete_error
  val draftDetailMoveToGridMessage get() =  if (isCollectionsEnabled) R.string.collection_detail_move_to_grid_message else R.string.draft_detail_move_to_grid_message
  val draftDetailMoveToStoriesMessage get() = if (isCollectionsEnabled) R.string.collection_detail_move_to_stories_message else R.string.draft_detail_move_to_stories_message
  val draftDetailMoveToDraftMessage get() = if (isCollectionsEnabled) R.string.collection_detail_move_to_collection_message else R.string.draft_detail_move_to_draft_message
  val draftDetailMoveErrorGrid get() = if (isCollectionsEnabled) R.string.collection_detail_move_error_grid else R.string.draft_detail_move_error_grid
  val draftDetailMoveErrorStories get() = if (isCollectionsEnabled) R.string.collection_detail_move_error_stories else R.string.draft_detail_move_error_stories
  /**
   * As in getDraftsDeleteMessageDescription, the quantity only chooses the plural variant and is
   * not formatted into the text.
   */
  fun getDraftDetailDeleteMessage(resources: Resources, quantity: Int): String {
    return if (isCollectionsEnabled) resources.getQuantityString(R.plurals.collection_detail_delete_message, quantity) else resources.getQuantityString(R.plurals.draft_detail_delete_message, quantity)
  }
  /**
   * Shares the no-format-arguments behaviour, so any placeholders in the chosen plural string come
   * back unreplaced.
   */
  fun getDraftDetailDeleteMessageTitle(resources: Resources, quantity: Int): String {
    return if (isCollectionsEnabled) resources.getQuantityString(R.plurals.collection_detail_delete_message_title, quantity) else resources.getQuantityString(R.plurals.draft_detail_delete_message_title, quantity)
  }
  /**
   * Rename progress and error are plain IDs, and the caller must resolve them with a Context or
   * Resources.
   */
  val draftDetailRenameProgress get() = if (isCollectionsEnabled) R.string.collection_detail_rename_progress else R.string.draft_detail_rename_progress
  val draftDetailRenameError get() = if (isCollectionsEnabled) R.string.collection_detail_rename_error else R.string.draft_detail_rename_error
  val draftDetailEmptyMessageTitle get() = if (isCollectionsEnabled) R.string.collection_detail_empty_message_title else R.string.draft_detail_empty_message_title
  val draftDetailEmptyMessage get() = if (isCollectionsEnabled) R.string.collection_detail_empty_message else R.string.draft_detail_empty_message
  val draftDetailStoryEmptyMessage get() = if (isCollectionsEnabled) R.string.collection_detail_story_empty_message else R.string.draft_detail_story_empty_message
  /**
   * Last pair in the mapping: adding a new text means adding both resource names and another
   * branch on the same flag.
   */
  val draftDetailMergeMessage get() = if (isCollectionsEnabled) R.string.collection_detail_merge_message else R.string.draft_detail_merge_message
}
