/*
 * Holds the schedule being tagged and drives the view. When the view is added, it sends the image,
 * the tags and the hint state. Before any touch opens user selection, it checks the tag limit.
 * When the user confirms, it returns the schedule as the result. The last touch position is kept
 * so the view can place the chosen user there once selection returns.
 */
package am.planogr.planogram.tagging.users.presenter;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleTag;
import am.planogr.planogram.tagging.users.UserTaggingMvp;

public class UserTaggingPresenter implements UserTaggingMvp.Presenter{

	private static final int ID_DISCARD_CHANGES_CONFIRMATION = 0;
	private UserTaggingMvp.View view;
	private Schedule schedule;

	private float lastTouchPercentX, lastTouchPercentY;

	public UserTaggingPresenter(UserTaggingMvp.View view, Schedule schedule) {
		this.view = view;
		this.schedule = schedule;
	}

	/**
	 * Reads the stored server settings on every call, so a changed limit applies from the next
	 * touch.
	 */
	private int getMaxTags(){
		return SharedPreferencesManager.getInstance().getServerSettings().getMaxUserTags();
	}


	@Override
	public void onViewAdded() {
		view.loadImage(schedule.getDisplayAsset());
		view.setTags(schedule.getScheduleTags());
		view.updateTagInfoVisibility(schedule.getUserTagCount() == 0);
	}

	@Override
	public void onViewRemoved() {

	}

	@Override
	public void onTouchToAddTag(float percentX, float percentY) {
		// Example: with a limit of 5, a count of 4 passes and stores the touch. A count of 5 shows
		// the limit message instead and keeps the previous position.
		if (schedule.getUserTagCount() < getMaxTags()) {

			lastTouchPercentX = percentX;
			lastTouchPercentY = percentY;

			view.goToUserSelection(schedule.getScheduleTags());
		} else {
			view.showLimitTagsReached(getMaxTags());
		}
	}

	@Override
	public void onDeleteClicked(ScheduleTag tag) {
		// The tag is removed from the schedule's full tag list, which is what the result returns.
		// After that, the view drops it from the tagging layout.
		schedule.getScheduleTags().remove(tag);
		view.notifyDeleteSuccessful(tag);
	}

	@Override
	public void onUpdateClicked() {
		view.setResult(schedule);
		view.close();
	}

	@Override
	public void onLeftToolbarButtonClicked() {
		view.close();
	}

	@Override
	public Schedule getSchedule() {
		return schedule;
	}

	@Override
	public float getLastX() {
		return lastTouchPercentX;
	}

	@Override
	public float getLastY() {
		return lastTouchPercentY;
	}

	@Override
	public void onMessagePositiveSelected(int id) {
		// Only the discard-changes confirmation is handled. Any other id does nothing.
		switch (id) {
			case ID_DISCARD_CHANGES_CONFIRMATION:
				view.close();
				break;
		}
	}

	@Override
	public void onMessageNegativeSelected(int id) {

	}

	@Override
	public void onErrorOkSelected(int id) {

	}
}
