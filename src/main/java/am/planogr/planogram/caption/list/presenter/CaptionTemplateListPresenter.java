/*
 * Drives the caption template list. When the view is added it subscribes to the interactor's
 * stream, shows a blocking progress indicator while loading, and hands the loaded list to the
 * view. It keeps that same list instance and mutates it when the detail screen returns, so the
 * adapter, which was given the same reference, only needs a change notification. The add button is
 * shown only while the count is below the limit from the stored server settings.
 */
package am.planogr.planogram.caption.list.presenter;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.corelib.model.Settings;
import am.planogr.planogram.R;
import am.planogr.planogram.caption.list.CaptionTemplateListMvp;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class CaptionTemplateListPresenter implements CaptionTemplateListMvp.Presenter {
    /**
     * Identifies the load-failure dialog when its buttons call back into the message handlers.
     */
    private static final int ID_ERROR_LOAD_CAPTION_TEMPLATES = 0;

    private CaptionTemplateListMvp.View view;
    private CaptionTemplateListMvp.Interactor interactor;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private List<CaptionTemplate> captionTemplates;
    private Settings settings;

    public CaptionTemplateListPresenter(CaptionTemplateListMvp.View view, CaptionTemplateListMvp.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
        // Server settings are read once here, so the template limit stays fixed for this
        // presenter's lifetime.
        settings = SharedPreferencesManager.getInstance().getServerSettings();
    }

    @Override
    public void onViewAdded() {
        compositeSubscription.add(interactor.getCaptionTemplates()
                .doOnSubscribe(() -> view.showProgress(R.string.loading))
                .doOnCompleted(() -> view.hideProgress())
                .doOnError(throwable -> view.hideProgress())
                .subscribe(captionTemplates -> {
                    this.captionTemplates = captionTemplates;
                    view.setCaptionTemplates(captionTemplates);
                    view.showEmptyState(captionTemplates.isEmpty());
                    // With a limit of 10, for example, nine templates show the button and ten hide
                    // it.
                    view.showAddButton(captionTemplates.size() < settings.getCaptionTemplateLimit());
                }, error -> {
                    // The dialog's positive and negative buttons report back through
                    // onMessagePositiveSelected and onMessageNegativeSelected with this id.
                    view.showMessage(ID_ERROR_LOAD_CAPTION_TEMPLATES, R.string.caption_template_error_load, R.string.retry, R.string.cancel);
                }));
    }

    @Override
    public void onViewRemoved() {
        // Unsubscribing drops any in-flight load, so no result reaches a view that is going away.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onAddClicked() {
        // Passing null opens the detail screen without an existing template, unlike the edit path.
        view.goToCaptionTemplateScreen(null);
    }

    @Override
    public void onCaptionTemplateEditClicked(CaptionTemplate captionTemplate) {
        view.goToCaptionTemplateScreen(captionTemplate);
    }

    @Override
    public void onCaptionTemplateAddToCaptionClicked(CaptionTemplate captionTemplate) {
        // The result is set before closing so the caller receives it when the screen finishes.
        view.setResult(captionTemplate);
        view.close();
    }

    @Override
    public void onCaptionTemplateCopyToClipboardClicked(CaptionTemplate captionTemplate) {
        view.copyToClipboard(captionTemplate.getContent());
        view.showSnackbar(R.string.caption_template_copied_message, captionTemplate.getName(), Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onCaptionTemplateResult(CaptionTemplate captionTemplate, boolean deleted, boolean created) {
        if (created) {
            // New templates are appended at the end. Deletion uses List.remove, which finds the
            // entry through CaptionTemplate's equals.
            captionTemplates.add(captionTemplate);
            view.notifyCaptionTemplatesChanged();
        } else if (deleted) {
            captionTemplates.remove(captionTemplate);
            view.notifyCaptionTemplatesChanged();
        } else {
            // An edit is matched by id and copied into the existing object, so the list keeps its
            // instances. If no id matches, nothing changes and no notification is sent.
            for (CaptionTemplate localCaptionTemplate : captionTemplates) {
                if (localCaptionTemplate.getId().equals(captionTemplate.getId())) {
                    localCaptionTemplate.setName(captionTemplate.getName());
                    localCaptionTemplate.setContent(captionTemplate.getContent());
                    view.notifyCaptionTemplatesChanged();
                    break;
                }
            }
        }
        // Both are recomputed after every branch, since a creation or deletion can empty the list
        // or cross the limit.
        view.showEmptyState(captionTemplates.isEmpty());
        view.showAddButton(captionTemplates.size() < settings.getCaptionTemplateLimit());
    }

    @Override
    public void onErrorOkSelected(int id) {

    }

    @Override
    public void onMessagePositiveSelected(int id) {

    }

    @Override
    public void onMessageNegativeSelected(int id) {

    }
}
