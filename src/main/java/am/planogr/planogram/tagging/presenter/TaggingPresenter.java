/*
 * Drives the tagging screen for a schedule by editing a working Shoppable built from the
 * schedule's original one, chosen by product source, in either tag mode or link mode. Touches on
 * the image pass the tag limit checks, remember the touch position and open product selection; the
 * chosen product comes back through onProductSelected as a numbered tag at that spot on the
 * current asset. For the non-SELLIT source catalogs load through the interactor, and that
 * subscription lives in a CompositeSubscription cleared in onViewRemoved. onUpdateClicked hands
 * the result to the view, keeping either tags or the URL, while leaving with unsaved changes asks
 * for confirmation first.
 */
package am.planogr.planogram.tagging.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Plan;
import am.planogr.corelib.model.Product;
import am.planogr.corelib.model.ProductTag;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.model.Shoppable;
import am.planogr.corelib.model.Tag;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;
import am.planogr.planogram.preview.multi.AssetValidation;
import am.planogr.planogram.products.categories.interactor.IgProductCatalogsInteractor;
import am.planogr.planogram.tagging.TaggingMvp;
import am.planogr.planogram.tagging.view.TaggingActivity;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

public class TaggingPresenter implements TaggingMvp.Presenter, AssetValidation {

    private static final String TAG = "TaggingPresenter";
    /**
     * Message and error ids sent to the view and returned in the callbacks; only the discard
     * confirmation has a handler.
     */
    private static final int ID_DISCARD_CHANGES_CONFIRMATION = 0;
    private static final int ID_MAX_TAGS_REACHED = 1;
    private static final int ID_CATALOGS_LOADING_ERROR = 2;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private TaggingMvp.View view;
    private IgProductCatalogsInteractor interactor;
    private Shoppable shoppable;
    /**
     * Unedited shoppable that didMakeChanges compares against; shoppable is built from it in the
     * constructor.
     */
    private Shoppable originalShoppable;
    /**
     * True while tags are edited, false while a link is entered; setViewState derives every
     * panel's visibility from this and canTag.
     */
    private boolean isInTagMode = false;
    /**
     * Last touch position, kept between onTouchToAddTag and onProductSelected.
     */
    private float lastTouchPercentX;
    private float lastTouchPercentY;
    private boolean canTag = true;
    private boolean sellitLiteEnabled = false;
    private boolean hasSellitPro = false;
    /**
     * Default SELLIT per-asset limit, replaced by the server setting in the constructor.
     */
    private int maxTags = 10;
    /**
     * Counts tags across all assets of a carousel, unlike the per-asset limits.
     */
    private final int maxCarouselTags = 20;
    private final int maxIgShopTags = 5;
    private TaggingActivity.ProductSource productSource;
    private Schedule schedule;
    /**
     * Asset whose tags are shown and edited; starts as the first asset and changes in
     * onAssetClicked.
     */
    private ScheduleAsset mCurrentScheduleAsset;

    public TaggingPresenter(TaggingMvp.View taggingView, IgProductCatalogsInteractor interactor,
                            Schedule schedule, TaggingActivity.ProductSource source) {
        this.view = taggingView;
        this.interactor = interactor;
        this.schedule = schedule;
        this.productSource = source;
        // The SELLIT source edits the schedule's shoppable, any other source its IG shoppable; a
        // missing one starts empty.
        originalShoppable = this.productSource == TaggingActivity.ProductSource.SELLIT ? schedule.getShoppable() : schedule.getIgShoppable();
        if (originalShoppable == null) {
            originalShoppable = new Shoppable();
        }
        shoppable = new Shoppable(originalShoppable);
        maxTags = SharedPreferencesManager.getInstance().getServerSettings().getMaxTags();

        // Loads existing IG-shop tags into the working copy, per asset for carousels and against
        // the first asset for single photos.
        if (schedule.isCarouselMediaAutopost()) {
            schedule.getAssets().forEach(scheduleAsset -> scheduleAsset.getAssetIgShopTags()
                    .forEach(tag -> shoppable.addData(scheduleAsset, tag)));
        } else if (schedule.isSinglePhoto()) {
            schedule.getScheduleIgShopTags().forEach(tag -> shoppable.addData(schedule.getAssets().get(0), tag));
        }
    }

    @Override
    public void onViewAdded() {
        // Tag mode starts only for non-video schedules when the server enables sellit lite, so
        // handlePlan must run before it is set.
        canTag = !schedule.isVideo();
        // With no assets mCurrentScheduleAsset stays null.
        if (!schedule.getAssets().isEmpty()) {
            mCurrentScheduleAsset = schedule.getAssets().get(0);
        }
        handlePlan();
        isInTagMode = canTag && sellitLiteEnabled;
        setViewState();
        view.loadImage(schedule.getDisplayAsset());
        view.setTags(shoppable.getProductTags(mCurrentScheduleAsset));
        view.setUrl(shoppable.getUrl());
        if (isInTagMode && shoppable.getTags().isEmpty()) {
            view.hintHowToTagProducts();
        }
        if (schedule.isCarouselMediaAutopost()) {
            view.showCarouselAssetsViewVisibility(true);
            view.showCarouselImages(schedule.getAssets());
        } else {
            view.showCarouselAssetsViewVisibility(false);
        }
    }

    @Override
    public void onViewRemoved() {
        compositeSubscription.clear();
    }

    /**
     * Handles the touch event. Redirects the user to a products page.
     */
    @Override
    public void onTouchToAddTag(float xPercent, float yPercent) {

        // Checked in order: carousel total, then the SELLIT per-asset limit, then the per-asset
        // IG-shop limit for any source; the first hit shows its error and nothing opens. Example:
        // with maxTags 10, a SELLIT asset holding 5 tags passes the second check and stops at the
        // third.
        if (isCarouselReachToTagLimit()) {
            view.showError(ID_MAX_TAGS_REACHED, R.string.tagging_max_ig_shop_carousel_tags_error);
            return;
        }
        if (productSource == TaggingActivity.ProductSource.SELLIT && shoppable.getProductTags(mCurrentScheduleAsset).size() >= maxTags) {
            view.showError(ID_MAX_TAGS_REACHED, R.string.tagging_max_tags_error);
            return;
        }

        if (shoppable.getProductTags(mCurrentScheduleAsset).size() >= maxIgShopTags) {
            view.showError(ID_MAX_TAGS_REACHED, R.string.tagging_max_ig_shop_tags_error);
            return;
        }
        // Stored so onProductSelected places the new tag at this spot.
        lastTouchPercentX = xPercent;
        lastTouchPercentY = yPercent;
        ArrayList<Product> productsWithTags = new ArrayList<>();
        for (ProductTag productTag : shoppable.getProductTags(mCurrentScheduleAsset)) {
            productsWithTags.add(productTag.getProduct());
        }
        if (productSource == TaggingActivity.ProductSource.SELLIT) {
            Plan plan = AccountManager.getInstance().getInstagramUser().getPlan();
            // No single catalog is given here; the multiple-catalog flag is set only for
            // influencer plans.
            view.goToProductSelection(productsWithTags, plan != null && plan.isInfluencer(), null);
        } else {
            InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
            // Progress shows on subscribe and hides on completion or error; exactly one catalog is
            // passed on as the single catalog, and any other count, zero included, opens
            // multi-catalog selection.
            compositeSubscription.add(interactor.getProductTaggingCatalogs(
                    instagramUser.getId(), false)
                    .doOnSubscribe(() -> view.showProgress(R.string.loading))
                    .doOnCompleted(() -> view.hideProgress())
                    .doOnError(e -> view.hideProgress())
                    .subscribe(productTaggingCatalogs -> {
                        if (productTaggingCatalogs.size() == 1) {
                            view.goToProductSelection(productsWithTags, false, productTaggingCatalogs.get(0));
                        } else {
                            view.goToProductSelection(productsWithTags, true, null);
                        }
                    }, e -> view.showError(ID_CATALOGS_LOADING_ERROR, R.string.products_catalogs_loading_error)));
        }
    }

    /**
     * Applies only to carousel schedules, counting all tags against 20.
     */
    private boolean isCarouselReachToTagLimit() {
        return schedule.isCarouselMediaAutopost() && shoppable.getAllTagsSize() >= maxCarouselTags;
    }

    @Override
    public void onLeftToolbarButtonClicked() {
        // Closes directly unless edits exist; otherwise the discard confirmation decides.
        if (didMakeChanges()) {
            view.showMessage(ID_DISCARD_CHANGES_CONFIRMATION, R.string.schedule_unsaved_changes,
                    R.string.yes, R.string.cancel);
        } else {
            view.close();
        }
    }

    @Override
    public void onDeleteClicked(ProductTag productTag) {
        // Delete the tag locally
        shoppable.getProductTags(mCurrentScheduleAsset).remove(productTag);
        // Only the working copy changes; nothing reaches the schedule until onUpdateClicked
        // returns the shoppable.
        view.notifyDeleteSuccessful(productTag);
    }

    @Override
    public void onTagInsteadClicked() {
        // For the SELLIT source, tag mode needs a pro plan; without it the upsell shows and the
        // mode stays.
        if (!hasSellitPro && productSource == TaggingActivity.ProductSource.SELLIT) {
            view.upsellSellitPro();
            return;
        }
        isInTagMode = true;
        if (view.getUpdatedTags().isEmpty()) {
            view.hintHowToTagProducts();
        }
        setViewState();
    }

    @Override
    public void onLinkInsteadClicked() {
        isInTagMode = false;
        setViewState();
    }

    @Override
    public void onUpdateClicked() {
        // Only one of link or tags survives: tag mode clears the URL, link mode takes the entered
        // URL and clears every tag.
        if (isInTagMode) {
            shoppable.setUrl("");
        } else {
            shoppable.setUrl(view.getUrl());
            shoppable.getTags().clear();
        }
        view.setResult(shoppable);
        view.close();
    }

    @Override
    public void onProductSelected(Product referenceProduct) {
        Logger.d(TAG, "Product Selected\n" + referenceProduct.toString());
        // Numbers the tag after the asset's existing ones, e.g. 3 present gives tag 4, placed at
        // the last touch position.
        int tagNumber = shoppable.getProductTags(mCurrentScheduleAsset).size() + 1;
        Tag tag = new Tag(tagNumber, lastTouchPercentX, lastTouchPercentY);
        ProductTag productTag = new ProductTag(referenceProduct, tag);
        shoppable.addProductTag(mCurrentScheduleAsset, productTag);
        view.addTag(productTag);
        view.setTags(shoppable.getProductTags(mCurrentScheduleAsset));
    }

    @Override
    public void onMenuReady() {
        setViewState();
    }

    private void setViewState() {
        // Link layout shows in link mode; the tag layout, tags, tagging and the tag-instead button
        // also need canTag, so video schedules never show them.
        view.showLinkLayout(!isInTagMode);
        view.showTagLayout(isInTagMode && canTag);
        view.showTags(isInTagMode && canTag);
        view.setTaggingEnabled(isInTagMode && canTag);
        view.showLinkInsteadButton(isInTagMode);
        view.showTagInsteadButton(!isInTagMode && canTag);
        // Labels depend only on the sellit lite setting.
        view.setTagButtonText(sellitLiteEnabled ? R.string.tag_product : R.string.tag_instead);
        view.setLinkButtonText(sellitLiteEnabled ? R.string.link_redirect : R.string.link_instead);
        view.showMultiIcon(schedule.isMulti());
        view.showVideoIcon(schedule.isVideo() && !schedule.isMulti());
    }

    private boolean didMakeChanges() {
        // In link mode a URL typed on screen counts as a change before it is copied into
        // shoppable; otherwise the working copy is compared with the original through equals.
        if (!isInTagMode && !view.getUrl().equals(originalShoppable.getUrl())) {
            return true;
        }
        return !shoppable.equals(originalShoppable);
    }

    @Override
    public void onMessagePositiveSelected(int messageId) {
        // The positive choice on the discard prompt closes without saving.
        if (messageId == ID_DISCARD_CHANGES_CONFIRMATION) {
            view.close();
        }
    }

    @Override
    public void onMessageNegativeSelected(int messageId) {

    }

    @Override
    public void onErrorOkSelected(int errorId) {

    }

    @Override
    public void onPlanUpgrade() {
        // After an upgrade the plan flags are reread and the screen switches to tag mode.
        handlePlan();
        isInTagMode = true;
        setViewState();
    }

    @Override
    public TaggingActivity.ProductSource getProductSource() {
        return productSource;
    }

    private void handlePlan() {
        sellitLiteEnabled = SharedPreferencesManager.getInstance().getServerSettings().isSellitLiteEnabled();

        // Check whether the user has sellit pro (or higher plan)
        InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
        Plan plan = instagramUser.getPlan();
        // A shop plan or either user flag grants pro; with a null plan only the flags decide.
        hasSellitPro = (plan != null && plan.isShop()) || instagramUser.isStlkShop() || instagramUser.isStlkInfluencer();
    }

    @Override
    public boolean validateAspectRatio(ScheduleAsset asset) {
        // Only carousel images with positive width and height are checked; every other asset
        // passes.
        if (!schedule.isCarouselMediaAutopost()
                || asset.isVideo()
                || asset.getOriginalWidth().intValue() <= 0
                || asset.getOriginalHeight().intValue() <= 0) {
            return true;
        }
        Settings settings = SharedPreferencesManager.getInstance().getServerSettings();
        // Width over height, e.g. 1080 by 1350 gives 0.8, which must lie in the server's image
        // ratio range.
        float currentRatio = Float.valueOf(asset.getOriginalWidth().intValue())
                / Float.valueOf(asset.getOriginalHeight().intValue());
        return (asset.isVideo()
                ? settings.autoPostVideoAspectRatioRange()
                : settings.autoPostImageAspectRatioRange()).contains(currentRatio);
    }

    @Override
    public int getMaxUploadLimit(boolean isVideo) {
        // Fixed at 10 whatever isVideo is.
        return 10;
    }

    public void onAssetClicked(ScheduleAsset scheduleAsset) {
        // Later touches, adds and deletes apply to this asset; selection, image and tag list are
        // switched to match it.
        this.mCurrentScheduleAsset = scheduleAsset;
        int indexOfAsset = schedule.getAssets().indexOf(mCurrentScheduleAsset);
        view.setSelectedPosition(indexOfAsset);
        view.loadImage(scheduleAsset);
        view.setTags(shoppable.getProductTags(mCurrentScheduleAsset));
    }
}
