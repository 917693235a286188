/*
 * Groups the three contracts of the schedule detail screen under one name: View, Presenter and
 * Interactor. View holds commands that show, hide, enable or fill widgets or open other screens,
 * plus a few getters. Presenter holds handlers for clicks, switch toggles and results returned
 * from other screens, plus boolean queries about features and state. Interactor holds the remote
 * operations on a Schedule. All but one Interactor operation return an rx.Observable;
 * unlinkTwitterAccount reports through a Response callback instead.
 */
package am.planogr.planogram.schedule.mvp;

import am.planogr.corelib.manager.Response;
import am.planogr.corelib.model.AutoPostError;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.ProductTaggingStatus;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.ScheduleAutoPostResult;
import am.planogr.corelib.model.ScheduleTag;
import am.planogr.corelib.model.Shoppable;
import am.planogr.corelib.model.TwitterAccount;
import am.planogr.planogram.BaseMvp;
import am.planogr.planogram.authentication.conversion.sheet.AuthConversionType;
import am.planogr.planogram.manager.UserCallbacks;
import am.planogr.planogram.view.bottomsheets.DateSelectionResult;

import android.content.Context;

import com.talsalio.android.view.disabling.PGSwitchMaterial;
import com.talsalio.android.view.tips.TooltipCtaClickListener;

import java.util.List;

import rx.Observable;

public interface ScheduleDetailMvp {

	/**
	 * Extends BaseMvp.BaseView. Apart from getAspectRatioError, getFacebookAuthorizationError and
	 * getContextInternal, and the getters that return android.view.View widgets, every method here
	 * returns void, so the view reports nothing back through these calls.
	 */
	interface View extends BaseMvp.BaseView {

		void setTitle(String title);

		void showTitle(boolean show);

		void setScheduleStateManager(ScheduleStateManager scheduleStateManager);

		/**
		 * Takes two independent flags, so all four combinations of setYOffset and loadThumbnail
		 * can be passed for the same asset.
		 */
		void loadImage(ScheduleAsset asset, boolean setYOffset, boolean loadThumbnail);

		void goToPostScreen(Schedule schedule, boolean facebookAuthorizationFlow);

		void goToImagePreview(Schedule schedule);

		void goToLocationSearchScreen(Schedule schedule);

		void goToCaptionTemplateListScreen();

		void goToUserTaggingScreen(Schedule schedule);

		void goToTaggingScreen(Schedule schedule);

		void goToCommerceScreen();

		void goToProductTaggingScreen(Schedule schedule);

		void goToScheduleCommentScreen(Schedule schedule);

		void onboardUserForPostNowChanges();

		void showTwitterReauthenticationNeeded();

		void goToPhotoEditor(Schedule schedule, boolean addReelCover, boolean isPreviewEnabled);

		/**
		 * Takes three separate flags, so reel controls, trimming and preview can be turned on or
		 * off independently of each other.
		 */
		void goToVideoEditor(Schedule schedule, boolean showReelControls, boolean videoCanBeTrimmed,
					   boolean isPreviewEnabled);

		void goToLearnMoreScreen();

		void showImageFrame(boolean show);

		void showOkButton(boolean show);

		void setPostButtonText(int resId);

		void showPostButton(boolean show);

		void showContentCover(boolean show);

		void showTagButton(boolean show);

		/**
		 * Sets visibility and enabled state in one call. setProductTaggingButtonEnabled below
		 * changes only the enabled state.
		 */
		void showProductTaggingButton(boolean shop, boolean enabled);

		void setProductTaggingButtonEnabled(boolean enabled);

		/**
		 * Takes the count as a String, so the caller formats it. setUserTagCount instead takes a
		 * nullable Integer.
		 */
		void setProductTagCount(String count);

		/**
		 * Returns a widget that can be passed as the anchorView of the showTooltip overloads, like
		 * the first-comment, location-tag and user-tag getters.
		 */
		android.view.View getProductTaggingButton();

		void showFacebookPermissionsPage();

		void showMultiIcon(boolean show);

		android.view.View getFirstCommentButton();

		void showReelIcon(boolean show);

		void showVideoIcon(boolean show);

		void setTagLocationEnabled(boolean enabled);

		android.view.View getLocationTagButton();

		void setTagUserEnabled(boolean enabled);

		android.view.View getUserTagButton();

		void showCaptionTemplateButton(boolean show);

		void setCaption(String caption);

		void setCaptionEnabled(boolean enabled);

		/**
		 * Takes a boxed Boolean, so null is a third possible argument besides true and false.
		 */
		String getAspectRatioError(Boolean autopostFB);

		String getFacebookAuthorizationError();

		Context getContextInternal();

		/**
		 * Caption limits come as three metrics (characters, hashtags, mentions). Each metric has
		 * an Over setter, a Remaining setter and a TextColor setter that takes an int color.
		 */
		void setCharacterCountOver(int charactersOver);

		void setCharacterCountRemaining(int charactersRemaining);

		void setCharacterCountTextColor(int color);

		void setHashtagCountOver(int hashtagsOver);

		void setHashtagCountRemaining(int hashtagsRemaining);

		void setHashtagCountTextColor(int color);

		void setMentionCountOver(int mentionsOver);

		void setMentionCountRemaining(int mentionsRemaining);

		void setMentionCountTextColor(int color);

		void setCropButtonImgResource(int resId);

		void setCropEnabled(boolean enabled);

		void showCloseButton(boolean show);

		void showUpdateButton(boolean show);

		void showDeleteButton(boolean show);

		void showRemainingCountsLayout(boolean show);

		void setScheduleComment(boolean empty);

		void setScheduleCommentEnabled(boolean enabled);

		void setScheduleCommentVisible(boolean visible);

		void setReelActionViews(boolean instagramReel);

		/**
		 * The single-metric variants take how many tooltips have already been shown. The Both
		 * variant instead takes the mention and hashtag overflow counts.
		 */
		void showCaptionValidationErrorHashtag(int numberOfTooltipsShown);

		void showCaptionValidationErrorMention(int numberOfTooltipsShown);

		void showCaptionValidationErrorCharacters(int numberOfTooltipsShown);

		void showCaptionValidationErrorBoth(int mentionsOver, int hashtagsOver);

		void showIgAutopostErrors(List<Integer> errors);

		void showAccountTypeWebView();

		void showCropButton(boolean isBusiness, boolean isPreviewEnabled);

		void appendCaptionTemplate(String caption);

		void showPostLimitReachedDialog();

		void setResult(Schedule schedule);

		void close();

		/**
		 * The modal to show is chosen by passing its Class, so any class can be given here.
		 */
		void showUpgradeModal(Class<? extends Object> modalClass);

		/**
		 * Receives the keyboard and screen heights as floats, together with whether a bottom sheet
		 * is shown.
		 */
		void adjustCaptionEditBounds(boolean bottomSheetShown, float keyboardHeight, float screenHeight);

		void showAutoPostWebView(boolean canPostNow, boolean shouldPostNowAndClose);

		void notifyDeletionSuccessful(Schedule schedule);

		void presentTwitterAuthenticationModal(boolean allowDonePreviewOptIn);

		void presentTwitterLinkOptionsSheet(TwitterAccount twitterAccount);

		void presentExperimentAutoPostScreen(String postType);

		void showImglyEditorTooltip(boolean enoughTimePassed, boolean cropTool, int toolbarHeight);

		/**
		 * Has the same parameters as the AuthConversionType overload of showTooltip below but is a
		 * separately named method.
		 */
		void showTooltipWithEducationForIgProf(android.view.View anchorView, int xOffset, int yOffset, final AuthConversionType authConversionType, final int doNotShowAgainCode);

		/**
		 * Four tooltip overloads share an anchor view with x and y offsets. One adds a CTA
		 * listener with a request code, one adds an AuthConversionType with a do-not-show-again
		 * code, and one takes only the anchor and offsets.
		 */
		void showTooltip(android.view.View anchorView, int xOffset, int yOffset, final TooltipCtaClickListener tooltipCtaClickListener, final int rqCode);

		void showTooltip(android.view.View anchorView, int xOffset, int yOffset, final AuthConversionType authConversionType, final int doNotShowAgainCode);

		void showTooltip(android.view.View anchorView, int xOffset, int yOffset);

		void showCropToolUpgradeDialog();

		void showMessage(int title, String message, String buttonText, int imgResId);

		void showShopUpgradeDialog();

		void showMultipleAutoPostErrorsMessage(int errorsSize, List<AutoPostError> autoPostErrors);

		void goToShopLinkLandingPage();

		void showScheduleDateTooSoonAlert();

		void showErrorAlert(boolean show);

		void presentAutoPostPublishNowSheet(Schedule schedule);

		void showVerifyInstagramAccountView(UserCallbacks callback);

		/**
		 * Carries the schedule to auto-post together with the result code to use for the
		 * payment-method result.
		 */
		void goToBillingScreen(Schedule scheduleToAutoPost, int paymentMethodResultCode);

		void showAutoPostNoTagsMessage(Schedule schedule);

		void showHubspotUpsell(String reason, String postType);

		void showActionsLayout(boolean show);

		void showButtonsLayout(boolean show);

		void presentOptedInForExperimentDialog();

		void showHashtagUpgradeDialog();

		void showAutoPostGuideWebView(String postType);

		void setUserTagCount(Integer count);

		void setTagCount(String count);

		void showFacebookAutoPostWebView();

		void showTwitterAutoPostWebView();

		void showVideoAutoPostWebView();

		void validateFacebookToken(InstagramUser instagramUser);
	}

	/**
	 * Extends BaseMvp.LifeCyclePresenter. Besides the on* event handlers it exposes setup, retry
	 * and notification methods and boolean queries, such as the feature checks and
	 * isAssetsStillUploading.
	 */
	interface Presenter extends BaseMvp.LifeCyclePresenter {

		void setupViews();

		void onLeftToolbarButtonClicked();

		void onPostNowButtonClicked();

		void onAutoPostClickedWhenBlocked(android.view.View view);

		void onPinterestAutoPostSwitchClicked();

		void onLinkedinAutoPostSwitchClicked();

		void onOkButtonClicked();

		/**
		 * The general auto-post toggle receives a plain android View. The Facebook variant
		 * receives a PGSwitchMaterial, and the Twitter variant receives only the checked state.
		 */
		void onAutoPostSwitchToggled(android.view.View view, boolean isChecked);

		void onFacebookAutoPostSwitchToggled(PGSwitchMaterial view, boolean isChecked);

		void onFacebookAutoPostTextClicked();

		void onAutoPostTextClicked();

		void onTwitterAutoPostSwitchToggled(boolean isChecked);

		void onTwitterAutoPostTextClicked();

		void onImageClicked();

		void onTagButtonClicked();

		void onShoppableChangedFromTagging(Shoppable shoppableTags);

		void onProductTaggingButtonClicked();

		void onProductShoppableChangedFromTagging(Shoppable shoppableTags);

		/**
		 * The new caption text arrives under the parameter name centreAlignedMessage.
		 */
		void onScheduleCaptionChanged(String centreAlignedMessage);

		/**
		 * Returns a boolean for a single asset, where the view's getAspectRatioError returns a
		 * message String.
		 */
		boolean validateAspectRatio(ScheduleAsset asset);

		void onScheduleCommentButtonClicked();

		void onTagUserButtonClicked();

		void onShareToFeedSwitchToggled(boolean isChecked);

		void onLocationButtonClicked();

		void onCaptionTemplateResult(CaptionTemplate captionTemplate);

		void onCaptionTemplateButtonClicked();

		void onDateSelected(DateSelectionResult result);

		void onDateSelectionCanceled();

		void onLocationTagRemoved(ScheduleTag scheduleTag);

		void onScheduleChangedFromScheduleComment(Schedule schedule);

		void onScheduleChangedFromPlatformEdit(Schedule schedule);

		void onScheduleReminderInfoClicked(android.view.View view);

		/**
		 * Receives the patched asset together with the patch as a JSON string.
		 */
		void onAssetPatched(ScheduleAsset asset, String jsonPatch);

		void onCropButtonClicked();

		/**
		 * The boolean parameter is named asset. It arrives together with the aspect ratio produced
		 * by cropping.
		 */
		void onScheduleChangedFromCropping(Schedule schedule, boolean asset, float aspectRatio);

		void onTwitterReauthenticationRequested();

		void onTwitterUserHandleClicked();

		void onTwitterUnlink(TwitterAccount twitterAccount);

		void onScheduleChangedFromPreview(Schedule schedule, float aspectRatio);

		/**
		 * The WhenBlocked handlers are separate entry points from the normal click handlers for
		 * the same buttons.
		 */
		void onLocationButtonClickedWhenBlocked();

		boolean areNotificationsEnabled();

		boolean areManualPostRemindersEnabled();

		void onUpdateButtonClicked();

		void onDeleteButtonClicked();

		void onProductTaggingButtonClickedWhenBlocked();

		void onScheduleCommentButtonClickedWhenBlocked();

		void onTagUserButtonClickedWhenBlocked();

		void onUserReauthorized();

		void onPlanUpgradedFlow();

		boolean isPhotoEditorEnabled();

		boolean isVideoEditorEnabled();

		/**
		 * Besides the updated schedule, reports whether tags were removed.
		 */
		void onScheduleChangedFromUserTagging(Schedule schedule, boolean areTagsRemoved);

		void onScheduleChangedFromLocationTagging(Schedule schedule);

		boolean areAutoPostErrorsEnabled();

		boolean isAutoPostEnabled();

		boolean isTwitterAutoPostEnabled();

		boolean isFacebookAutoPostEnabled();

		boolean isLinkedInExperimentEnabled();

		boolean isPinterestExperimentEnabled();

		boolean isFacebookPostEditsEnabled();

		boolean isTwitterPostEditsEnabled();

		String getTwitterHandle();

		void retryUploads();

		boolean shouldWarnAboutNotificationConfiguration();

		void onCancelNotificationDisabledReminders();

		boolean canUserAutoPost();

		void onAutoPostPublishNow();

		void markPostNowOnboardingSuccessful();

		boolean isBusinessUserOnPaidPlan();

		void showImglyTooltip();

		void onPreviewButtonClicked();

		boolean isAssetsStillUploading();

		/**
		 * Receives focus state, keyboard height and an x value. The view's adjustCaptionEditBounds
		 * takes a bottom-sheet flag and two heights.
		 */
		void notifyUserTyping(boolean isTextBoxFocused, float keyboardHeight, float x);

		/**
		 * Upload progress is reported per ScheduleAsset, both while uploading and on failure.
		 */
		void onUploadFailed(ScheduleAsset scheduleAsset);

		void onUploading(ScheduleAsset scheduleAsset);
    }

	/**
	 * Each operation except unlinkTwitterAccount returns an rx.Observable; unlinkTwitterAccount
	 * reports a Boolean through a Response callback.
	 */
	interface Interactor {

		Observable<Schedule> deleteSchedule(Schedule schedule);

		/**
		 * Takes the Facebook page token explicitly alongside the schedule and emits a Schedule.
		 */
		Observable<Schedule> validateFacebookIfNeeded(Schedule schedule, String facebookPageToken);

		void unlinkTwitterAccount(TwitterAccount twitterAccount, Response<Boolean> callback);

		Observable<Schedule> updateSchedule(Schedule schedule);

		/**
		 * Loads by String id rather than by Schedule object.
		 */
		Observable<Schedule> loadSchedule(String longSchedId);

		Observable<Schedule> validateTwitterIfNeeded(Schedule schedule);

		/**
		 * Emits a ScheduleAutoPostResult rather than the Schedule itself, unlike the other
		 * schedule operations.
		 */
		Observable<ScheduleAutoPostResult> autoPostSchedule(Schedule schedule);

		Observable<Boolean> isShopLinkPublished(InstagramUser instagramUser);

		Observable<ProductTaggingStatus> getProductTaggingStatus(String id);

    }
}
