/*
 * Drives the product categories screen. On each resume it loads either product categories (SELLIT
 * source) or the Instagram user's tagging catalogs (any other source), then hands the list to the
 * view. A blocking progress message shows only until the first load completes. Every load
 * subscription goes into one CompositeSubscription, which is unsubscribed when the view is
 * removed. A failed load shows a retry/cancel message: the positive button reloads with progress
 * and the negative button closes the view.
 */
package am.planogr.planogram.products.categories.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductTaggingCatalog;
import am.planogr.planogram.R;
import am.planogr.planogram.products.categories.ProductCategoriesMvp;
import am.planogr.planogram.tagging.view.TaggingActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ProductCategoriesPresenter implements ProductCategoriesMvp.Presenter
{
	private ProductCategoriesMvp.View view;
	private ProductCategoriesMvp.Interactor interactor;
	private TaggingActivity.ProductSource productSource;
	/**
	 * Set only in doOnCompleted, which runs when a load finishes normally. After a failed first
	 * load, the next resume still shows progress.
	 */
	private boolean didFirstLoad;
	private CompositeSubscription compositeSubscription;

	/**
	 * Ids passed with showMessage so the dialog callbacks can tell which load failed. Both ids get
	 * the same handling below.
	 */
	private static final int ID_ERROR_LOAD_CATEGORIES = 0;
	private static final int ID_ERROR_LOAD_CATALOGS = 1;

	public ProductCategoriesPresenter(ProductCategoriesMvp.View view,
									  ProductCategoriesMvp.Interactor interactor,
                                      TaggingActivity.ProductSource productSource)
	{
		this.didFirstLoad = false;
		this.compositeSubscription = new CompositeSubscription();
		this.view = view;
		this.interactor = interactor;
		this.productSource = productSource;
	}

	@Override
	public void onViewAdded()
	{

	}

	@Override
	public void onViewResumed()
	{
		// Progress appears only before the first successful load, and later resumes refresh
		// silently. For example, returning from the search screen reloads the list without a
		// dialog.
		boolean showLoading = !this.didFirstLoad;
		this.loadCategories(showLoading);
	}

	private void loadCategories(boolean showLoading)
	{
		if (productSource == TaggingActivity.ProductSource.SELLIT) {
			Subscription loadSubscription = interactor.getCategories()
					.doOnSubscribe(() -> {
						// doOnSubscribe runs on the thread that calls subscribe, here the caller
						// of loadCategories, before the work moves to the io scheduler.
						if (showLoading) {
							view.showProgress(R.string.products_categories_loading_message);
						}
					})
					.doOnCompleted(() -> {
						this.didFirstLoad = true;
						view.hideProgress();
					})
					.doOnError((error) -> {
						view.hideProgress();
					})
					.subscribe(categories -> {
								view.setCategories(categories);
							},
							error -> {
								view.showMessage(ID_ERROR_LOAD_CATEGORIES,
										R.string.products_categories_loading_error,
										R.string.retry,
										R.string.cancel);
							});

			// Tracked so that onViewRemoved can cancel a load still in flight.
			this.compositeSubscription.add(loadSubscription);
		}
		else {

			// If AccountManager has no Instagram user, getId throws a NullPointerException here,
			// before any subscription starts.
			InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
			Subscription loadSubscription = interactor.getProductTaggingCatalogs(Integer.valueOf(instagramUser.getId()), false)
					.doOnSubscribe(() -> {
						if (showLoading) {
							view.showProgress(R.string.products_catalogs_loading_message);
						}
					})
					.doOnCompleted(() -> {
						this.didFirstLoad = true;
						view.hideProgress();
					})
					.doOnError((error) -> {
						view.hideProgress();
					})
					.subscribe(catalogs -> {
								view.setCatalogs(catalogs);
							},
							error -> {
								view.showMessage(ID_ERROR_LOAD_CATALOGS,
										R.string.products_catalogs_loading_error,
										R.string.retry,
										R.string.cancel);
							});

			this.compositeSubscription.add(loadSubscription);
		}
	}

	@Override
	public void onCategoryClicked(ProductCategory category)
	{
		this.view.goToCategory(category);
	}

	@Override
	public void onCatalogClicked(ProductTaggingCatalog catalog)
	{
		this.view.goToCatalog(catalog);
	}

	@Override
	public void onViewRemoved()
	{
		// Unsubscribing a CompositeSubscription is permanent: anything added afterwards is
		// unsubscribed at once. This presenter cannot load again after removal.
		this.compositeSubscription.unsubscribe();
	}

	@Override
	public void onErrorOkSelected(int errorId)
	{

	}

	@Override
	public void onMessagePositiveSelected(int errorId)
	{
		// Retry always shows progress. loadCategories picks its branch from productSource again,
		// so the same source is reloaded whichever id arrived.
		if (errorId == ID_ERROR_LOAD_CATEGORIES || errorId == ID_ERROR_LOAD_CATALOGS) {
			this.loadCategories(true);
		}
	}

	@Override
	public void onMessageNegativeSelected(int errorId)
	{
		// Cancelling after a failed load closes the screen instead of leaving an empty list.
		if (errorId == ID_ERROR_LOAD_CATEGORIES || errorId == ID_ERROR_LOAD_CATALOGS) {
			this.view.close();
		}
	}
}
