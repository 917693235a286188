/*
 * Defines the contract between the three layers of the product categories screen. The interactor
 * fetches categories or tagging catalogs as Observables, the presenter reacts to lifecycle and
 * click events, and the view shows either list, navigates to a chosen entry or closes.
 */
package am.planogr.planogram.products.categories;

import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductTaggingCatalog;
import am.planogr.planogram.BaseMvp;

import java.util.List;

import rx.Observable;

public interface ProductCategoriesMvp
{
	interface Interactor
	{
		Observable<List<ProductCategory>> getCategories();
		Observable<List<ProductTaggingCatalog>> getProductTaggingCatalogs(Integer userId, Boolean onlyEnabled);
	}

	interface Presenter extends BaseMvp.LifeCyclePresenter
	{
		void onViewResumed();
		void onCategoryClicked(ProductCategory category);
		void onCatalogClicked(ProductTaggingCatalog catalog);
	}

	interface View extends BaseMvp.BaseView
	{
		void setCatalogs(List<ProductTaggingCatalog> catalogs);
		void setCategories(List<ProductCategory> categories);
		void goToCategory(ProductCategory category);
		void goToCatalog(ProductTaggingCatalog catalog);
		void close();
	}
}
