/*
 * Defines the three roles of the caption template detail screen. The View reports what the user
 * typed and renders errors, counters and results. The Presenter receives user events and lifecycle
 * calls, and the Interactor performs save and delete requests as Observables. The Presenter sits
 * between the other two: it reads field text from the View and hands templates to the Interactor.
 */
package am.planogr.planogram.caption.detail;

import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.planogram.BaseMvp;

import rx.Observable;

public interface CaptionTemplateMvp {

    interface Presenter extends BaseMvp.LifeCyclePresenter {
        void onMenuReady();
        void onSaveClicked();
        void onCancelClicked();
        void onDeleteClicked();
        void onCaptionTemplateContentChanged(String newContent);
    }

    interface View extends BaseMvp.BaseView {
        void close();
        void showDeleteButton(boolean show);
        void showSaveButton(boolean show);
        void showTitleError(int errorResId);
        void showContentError(int errorResId);
        void showContentErrorHashtag(int limit);
        void showContentErrorMention(int limit);
        void showContentErrorBoth(int hashtagLimit, int mentionLimit);
        /**
         * Hands the outcome to the caller; didDelete and didCreate tell which operation produced
         * captionTemplate.
         */
        void setResult(CaptionTemplate captionTemplate, boolean didDelete, boolean didCreate);
        void setHashtagCountTextRemaining(int remaining);
        void setHashtagCountTextOver(int over);
        void setMentionCountTextOver(int over);
        void setHashtagCountTextColor(int resId);
        void setMentionCountTextRemaining(int remaining);
        void setMentionCountTextColor(int resId);
        String getCaptionTemplateTitle();
        String getCaptionTemplateContent();
        void setCaptionTemplateTitle(String title);
        void setCaptionTemplateContent(String content);
    }

    interface Interactor {
        Observable<CaptionTemplate> saveCaptionTemplate(CaptionTemplate captionTemplate);

        Observable<Void> deleteCaptionTemplate(CaptionTemplate captionTemplate);
    }
}
