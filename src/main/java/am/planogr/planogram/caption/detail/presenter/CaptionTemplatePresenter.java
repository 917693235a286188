/*
 * Drives the caption template editor by keeping the template it was opened with beside a separate
 * working instance. onViewAdded fills the view, and the view's title and content are copied back
 * into the working instance before saving or cancelling. The two instances are then compared to
 * detect unsaved changes. Saving checks name, content and the hashtag and mention limits, then
 * hands the working template to the interactor. Deleting goes through a confirmation dialog whose
 * positive answer returns via onMessagePositiveSelected, and onViewRemoved unsubscribes every
 * request subscription.
 */
package am.planogr.planogram.caption.detail.presenter;

import am.planogr.corelib.extensions.BuildExtensions;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.corelib.model.InstagramSettings;
import am.planogr.planogram.R;
import am.planogr.planogram.caption.detail.CaptionTemplateMvp;
import am.planogr.planogram.utils.AppUtils;

import org.apache.commons.lang3.StringUtils;

import rx.subscriptions.CompositeSubscription;

public class CaptionTemplatePresenter implements CaptionTemplateMvp.Presenter {

    private static final int ID_MESSAGE_DISCARD_CHANGES = 1;
    private static final int ID_MESSAGE_DELETE_CONFIRMATION = 2;

    private static final int ID_ERROR_SAVE = 0;
    private static final int ID_ERROR_DELETE = 3;

    /**
     * The invalid states are separate bits, 1 and 16, that getCaptionValidationState adds
     * together. STATE_INVALID_BOTH is therefore 17, so every sum it can return has a case in
     * onSaveClicked.
     */
    private static final int STATE_VALID = 0;
    private static final int STATE_INVALID_HASHTAG = 1;
    private static final int STATE_INVALID_MENTION = 1 << 4;
    private static final int STATE_INVALID_BOTH = STATE_INVALID_MENTION + STATE_INVALID_HASHTAG;

    private CaptionTemplateMvp.View view;
    private CaptionTemplateMvp.Interactor interactor;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private CaptionTemplate originalTemplate;
    private CaptionTemplate captionTemplate;
    private InstagramSettings igSettings;

    public CaptionTemplatePresenter(CaptionTemplateMvp.View view,
                                    CaptionTemplateMvp.Interactor interactor,
                                    CaptionTemplate originalTemplate) {
        this.view = view;
        this.interactor = interactor;
        // A null template means a new one is being created; a blank instance lets the checks below
        // read an empty id, name and content instead of failing.
        if (originalTemplate == null) {
            originalTemplate = new CaptionTemplate();
        }
        this.originalTemplate = originalTemplate;
        // Edits go into this separate instance, leaving originalTemplate as the baseline that
        // onSaveClicked and onCancelClicked compare against.
        captionTemplate = new CaptionTemplate(originalTemplate);
        igSettings = SharedPreferencesManager.getInstance().getServerSettings().instagramSettings();
    }

    @Override
    public void onViewAdded() {
        view.setCaptionTemplateTitle(captionTemplate.getName());
        view.setCaptionTemplateContent(captionTemplate.getContent());
    }

    @Override
    public void onViewRemoved() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onMenuReady() {
        //added new hashtag template?
        boolean isNew = AppUtils.isEmpty(originalTemplate.getId()) &&
                AppUtils.isEmpty(originalTemplate.getName()) &&
                AppUtils.isEmpty(originalTemplate.getContent());

        view.showDeleteButton(!isNew);
        view.showSaveButton(true);
    }

    @Override
    public void onMessagePositiveSelected(int messageId) {
        switch (messageId) {
            case ID_MESSAGE_DISCARD_CHANGES:
                view.close();
                break;
            case ID_MESSAGE_DELETE_CONFIRMATION:
                deleteCurrentCaptionTemplate();
                break;
        }
    }

    @Override
    public void onMessageNegativeSelected(int messageId) {

    }

    @Override
    public void onErrorOkSelected(int errorId) {

    }

    @Override
    public void onSaveClicked() {
        view.hideKeyboard();
        // Pulls the trimmed field text into captionTemplate first, so the equality check and the
        // empty checks below see what the user typed.
        updateCaptionTemplate();

        //no changes detected - return to previous activity
        if (originalTemplate.equals(captionTemplate) && !AppUtils.isEmpty(originalTemplate.getId())) {
            view.close();
            return;
        }

        // An unchanged template with an id closes above without a request. An unchanged new one
        // falls through, so its empty fields are reported here. Every check runs before returning,
        // so all errors show at once.
        boolean hasErrors = false;

        //title empty
        if (AppUtils.isEmpty(captionTemplate.getName())) {
            hasErrors = true;
            view.showTitleError(R.string.caption_template_error_empty_name);
        }

        //content empty
        if (AppUtils.isEmpty(captionTemplate.getContent())) {
            hasErrors = true;
            view.showContentError(R.string.caption_template_error_empty_content);
        }

        //check instagram settings
        int captionValidationState = getCaptionValidationState();
        // The limits shown in the message are read afresh here, while getCaptionValidationState
        // compares against the igSettings field captured in the constructor.
        InstagramSettings igSettings = SharedPreferencesManager.getInstance().getServerSettings().instagramSettings();

        switch (captionValidationState) {
            case STATE_VALID:
                break;
            case STATE_INVALID_HASHTAG:
                hasErrors = true;
                view.showContentErrorHashtag(igSettings.getHashtagLimit());
                break;
            case STATE_INVALID_MENTION:
                hasErrors = true;
                view.showContentErrorMention(igSettings.getMentionLimit());
                break;
            case STATE_INVALID_BOTH:
                hasErrors = true;
                view.showContentErrorBoth(igSettings.getHashtagLimit(), igSettings.getMentionLimit());
                break;
        }

        if (hasErrors) {
            return;
        }

        // doOnError hides the progress before the error callback shows the dialog. On success,
        // didCreate is true when the opened template had no id, and the result is set before
        // close.
        compositeSubscription.add(interactor.saveCaptionTemplate(captionTemplate)
                .doOnSubscribe(() -> view.showProgress(R.string.saving))
                .doOnError(throwable -> view.hideProgress()).subscribe(capTemplate -> {
                    view.setResult(capTemplate, false, AppUtils.isEmpty(originalTemplate.getId()));
                    view.hideProgress();
                    view.close();
                }, throwable -> view.showError(ID_ERROR_SAVE, R.string.caption_template_error_save)));
    }

    @Override
    public void onCancelClicked() {
        updateCaptionTemplate();
        // Uses CaptionTemplate.equals on the baseline and the copy refreshed just above; any
        // difference asks whether to discard, and a positive answer closes.
        if (originalTemplate.equals(captionTemplate)) {
            view.close();
        } else {
            view.showMessage(ID_MESSAGE_DISCARD_CHANGES,
                    R.string.caption_template_unsaved_changes,
                    R.string.yes, R.string.cancel);
        }
    }

    @Override
    public void onDeleteClicked() {
        view.showMessage(ID_MESSAGE_DELETE_CONFIRMATION,
                R.string.caption_template_delete_confirmation,
                R.string.delete, R.string.cancel);
    }

    @Override
    public void onCaptionTemplateContentChanged(String newContent) {
        // When the device check in BuildExtensions is true, counting is skipped and -1 is sent,
        // which the view turns into empty counter text.
        if (BuildExtensions.isXiaomiDevice()) {
            view.setHashtagCountTextRemaining(-1);
            view.setMentionCountTextRemaining(-1);
            return;
        }
        // Remaining is the limit minus the count of '@' or '#' characters; for example, a hashtag
        // limit of 30 with 32 '#' gives -2, shown as 2 over in the alert colour.
        int mentionsRemaining = igSettings.getMentionLimit() - StringUtils.countMatches(newContent, '@');
        int hashtagsRemaining = igSettings.getHashtagLimit() - StringUtils.countMatches(newContent, '#');

        if (mentionsRemaining >= 0) {
            view.setMentionCountTextRemaining(mentionsRemaining);
            view.setMentionCountTextColor(com.talsalio.android.theme.R.color.dividerGrey);
        } else {
            view.setMentionCountTextOver(Math.abs(mentionsRemaining));
            view.setMentionCountTextColor(R.color.colorPGHotPink);
        }

        if (hashtagsRemaining >= 0) {
            view.setHashtagCountTextRemaining(hashtagsRemaining);
            view.setHashtagCountTextColor(com.talsalio.android.theme.R.color.dividerGrey);
        } else {
            view.setHashtagCountTextOver(Math.abs(hashtagsRemaining));
            view.setHashtagCountTextColor(R.color.colorPGHotPink);
        }
    }


    /**
     * The view's getters trim the text, so whitespace at the ends is dropped before storing and
     * comparing.
     */
    private void updateCaptionTemplate() {
        String title = view.getCaptionTemplateTitle();
        String content = view.getCaptionTemplateContent();
        captionTemplate.setName(title);
        captionTemplate.setContent(content);
    }

    /**
     * Deletes originalTemplate, the stored version, not the edited copy; on success the result
     * carries didDelete true and didCreate false.
     */
    private void deleteCurrentCaptionTemplate() {
        compositeSubscription.add(interactor.deleteCaptionTemplate(originalTemplate)
                .doOnSubscribe(() -> view.showProgress(R.string.caption_template_delete_progress))
                .doOnError(throwable -> view.hideProgress())
                .subscribe(aVoid -> {
                    view.setResult(originalTemplate, true, false);
                    view.hideProgress();
                    view.close();
                }, throwable -> view.showError(ID_ERROR_DELETE, R.string.caption_template_error_delete)));
    }

    /**
     * Counts characters in the view's current content rather than in captionTemplate. With a
     * hashtag limit of 3, content holding four '#' and no '@' returns 1. Reaching exactly the
     * limit is still valid.
     */
    private int getCaptionValidationState() {
        if (BuildExtensions.isXiaomiDevice()) {
            return STATE_VALID;
        }

        String content = view.getCaptionTemplateContent();
        int state = STATE_VALID;
        if (StringUtils.countMatches(content, '#') > igSettings.getHashtagLimit()) {
            state = state + STATE_INVALID_HASHTAG;
        }
        if (StringUtils.countMatches(content, '@') > igSettings.getMentionLimit()) {
            state = state + STATE_INVALID_MENTION;
        }
        return state;
    }
}
