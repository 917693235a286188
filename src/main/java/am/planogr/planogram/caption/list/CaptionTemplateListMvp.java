/*
 * Defines the contract for the caption template list. The view renders templates and passes user
 * actions to the presenter. The presenter loads the list through the interactor's observable and
 * pushes updates back to the view.
 */
package am.planogr.planogram.caption.list;

import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.planogram.BaseMvp;

import java.util.List;

import rx.Observable;

public interface CaptionTemplateListMvp {
    interface View extends BaseMvp.BaseView {
        void goToCaptionTemplateScreen(CaptionTemplate captionTemplate);

        void close();

        void setCaptionTemplates(List<CaptionTemplate> captionTemplates);

        void notifyCaptionTemplatesChanged();

        void setResult(CaptionTemplate captionTemplate);

        void copyToClipboard(String captionTemplateContent);

        void showSnackbar(int id, String message, int duration);

        void showEmptyState(boolean show);

        void showAddButton(boolean show);
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {
        void onAddClicked();

        void onCaptionTemplateEditClicked(CaptionTemplate captionTemplate);

        void onCaptionTemplateAddToCaptionClicked(CaptionTemplate captionTemplate);

        void onCaptionTemplateCopyToClipboardClicked(CaptionTemplate captionTemplate);

        /**
         * The flags report what the detail screen did. The presenter checks created before
         * deleted, and treats neither as an edit of an existing template.
         */
        void onCaptionTemplateResult(CaptionTemplate captionTemplate, boolean deleted, boolean created);
    }

    interface Interactor {
        Observable<List<CaptionTemplate>> getCaptionTemplates();
    }
}
