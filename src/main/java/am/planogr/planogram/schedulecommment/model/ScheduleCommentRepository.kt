/*
 * Exposes Instagram first-comment limits for characters, hashtags and mentions from stored server
 * settings, plus caption templates from ApiRouter. Each value is read once, when the repository is
 * constructed.
 */
package am.planogr.planogram.schedulecommment.model

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.manager.SharedPreferencesManager

class ScheduleCommentRepository {

	val maxCommentCharacters =
		SharedPreferencesManager.getInstance().serverSettings.instagramSettings()
			.firstCommentCharacterLimit
	val maxHashTag =
		SharedPreferencesManager.getInstance().serverSettings.instagramSettings()
			.firstCommentHashTagLimit
	val maxMentions =
		SharedPreferencesManager.getInstance().serverSettings.instagramSettings()
			.firstCommentMentionLimit


	val captionTemplates = ApiRouter.getCaptionTemplates()

}
