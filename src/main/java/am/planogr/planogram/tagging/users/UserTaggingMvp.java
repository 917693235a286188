/*
 * Defines the contract between a screen that places ScheduleTag items on a schedule asset's image
 * and its presenter. The presenter receives touch points and button clicks, and the view draws the
 * tags, supplies the edited tags and passes back the resulting Schedule.
 */
package am.planogr.planogram.tagging.users;

import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.ScheduleTag;
import am.planogr.planogram.BaseMvp;

import java.util.List;

public interface UserTaggingMvp {

    interface View extends BaseMvp.BaseView {

        void loadImage(ScheduleAsset asset);

        void addTag(ScheduleTag tag);

        void updateTag(ScheduleTag tag);

        void notifyDeleteSuccessful(ScheduleTag scheduleTag);

        void setTags(List<ScheduleTag> scheduleTags);

        void setResult(Schedule schedule);

        void close();

        void updateTagInfoVisibility(boolean visible);

        List<ScheduleTag> getUpdatedTags();

        void showLimitTagsReached(int maxTags);

        void goToUserSelection(List<ScheduleTag> scheduleTags);
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {

        void onUpdateClicked();

        void onLeftToolbarButtonClicked();

        void onTouchToAddTag(float x, float y);
        
        void onDeleteClicked(ScheduleTag tag);

        float getLastX();

        float getLastY();

        Schedule getSchedule();

    }
}
