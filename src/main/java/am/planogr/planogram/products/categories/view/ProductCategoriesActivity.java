/*
 * Hosts the screen where the user picks a product category or tagging catalog before searching for
 * products. It reads the ignore list and product source from its intent, sets the toolbar title by
 * source, and creates a presenter that loads on each resume. The presenter calls back
 * setCategories or setCatalogs, which swap a new adapter into the single RecyclerView. A tap opens
 * ProductSearchActivity for a result, and a RESULT_OK from it is passed unchanged to this screen's
 * caller before the screen finishes. Dialog button taps go back to the presenter with the id the
 * presenter supplied.
 */
package am.planogr.planogram.products.categories.view;

import am.planogr.corelib.model.Product;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductTaggingCatalog;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityProductCategoriesBinding;
import am.planogr.planogram.products.categories.ProductCategoriesMvp;
import am.planogr.planogram.products.categories.adapter.CatalogRecyclerAdapter;
import am.planogr.planogram.products.categories.adapter.ProductCategoryRecyclerAdapter;
import am.planogr.planogram.products.categories.interactor.ProductCategoriesInteractor;
import am.planogr.planogram.products.categories.presenter.ProductCategoriesPresenter;
import am.planogr.planogram.products.search.view.ProductSearchActivity;
import am.planogr.planogram.tagging.view.TaggingActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class ProductCategoriesActivity extends BaseToolbarActivity<ActivityProductCategoriesBinding> implements ProductCategoriesMvp.View
{
	/**
	 * The product source travels as the enum constant's name string and is parsed back with
	 * valueOf in onCreate.
	 */
	private static final String EXTRA_PRODUCT_SOURCE = "EXTRA_PRODUCT_SOURCE";
	/**
	 * Request code that identifies the search screen's result in onActivityResult.
	 */
	private static final int REQUEST_PRODUCT_SELECTION = 623;
	private static final String EXTRA_PRODUCTS_TO_IGNORE = "products_to_ignore";

	private ProductCategoriesMvp.Presenter presenter;
	RecyclerView categoryRecycler;
	private ProductCategoryRecyclerAdapter recyclerAdapter;
	private CatalogRecyclerAdapter recyclerAdapterCatalog;
	private ArrayList<Product> productsToIgnore;
	private TaggingActivity.ProductSource productSource;

	@Override
	public Function1<LayoutInflater, ActivityProductCategoriesBinding> getBindingInflater() {
		// Hands the binding's static inflate method to BaseToolbarActivity as a Kotlin function.
		return (Function1<LayoutInflater, ActivityProductCategoriesBinding>) ActivityProductCategoriesBinding::inflate;
	}

	public static Intent newIntent(Context context, ArrayList<Product> productsToIgnore, TaggingActivity.ProductSource productSource)
	{
		Intent intent = new Intent(context, ProductCategoriesActivity.class);
		intent.putExtra(EXTRA_PRODUCTS_TO_IGNORE, productsToIgnore );
		// A null productSource throws a NullPointerException here when name() is called.
		intent.putExtra(EXTRA_PRODUCT_SOURCE, productSource.name() );
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// findViewById returns null if the layout set by super.onCreate has no view with this id,
		// and later calls on categoryRecycler would then fail.
		this.categoryRecycler = findViewById(R.id.category_recycler);

		this.showCloseButton();

		// Passed unchanged to the search screen for both categories and catalogs.
		this.productsToIgnore = getIntent().getParcelableArrayListExtra(EXTRA_PRODUCTS_TO_IGNORE);

		// valueOf throws if the extra is missing or names no enum constant, so the activity must
		// be started through newIntent.
		this.productSource = TaggingActivity.ProductSource.valueOf(getIntent().getStringExtra(EXTRA_PRODUCT_SOURCE));

		// SELLIT lists categories and every other source lists catalogs, matching the branch the
		// presenter takes.
		if (this.productSource == TaggingActivity.ProductSource.SELLIT)
			setToolbarTitle(R.string.categories);
		else
			this.setToolbarTitle(R.string.catalogs);

		this.presenter = new ProductCategoriesPresenter( this, new ProductCategoriesInteractor(), this.productSource);
		// The layout manager is set once. Adapters are swapped in later as data arrives.
		this.categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
		this.presenter.onViewAdded();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each resume triggers a reload, including a return from the search screen with no result.
		this.presenter.onViewResumed();
	}

	@Override
	public void goToCategory(ProductCategory category)
	{
		// Category searches are tagged SELLIT and catalog searches IG, whatever this screen's own
		// source is.
		Intent intent =  ProductSearchActivity.newIntent(this, category, null, this.productsToIgnore, TaggingActivity.ProductSource.SELLIT);
		startActivityForResult(intent, REQUEST_PRODUCT_SELECTION);
	}

	@Override
	public void goToCatalog(ProductTaggingCatalog catalog)
	{
		Intent intent =  ProductSearchActivity.newIntent(this, null, catalog, this.productsToIgnore, TaggingActivity.ProductSource.IG);
		startActivityForResult(intent, REQUEST_PRODUCT_SELECTION);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();

		// The toolbar's home button behaves like the system back button.
		if (itemId == android.R.id.home) {
			onBackPressed();
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void setCategories(List<ProductCategory> categories)
	{
		// A new adapter is built for every load, so each resume replaces the whole list rather
		// than updating it.
		this.recyclerAdapter = new ProductCategoryRecyclerAdapter(this, categories, category -> {
			presenter.onCategoryClicked(category);
		});

		this.categoryRecycler.setAdapter(this.recyclerAdapter);
	}

	@Override
	public void setCatalogs(List<ProductTaggingCatalog> catalogs) {
		this.recyclerAdapterCatalog = new CatalogRecyclerAdapter(catalogs, catalog -> {
			presenter.onCatalogClicked(catalog);
			// The listener is a Kotlin Function1 returning Unit, so the Java lambda has to return
			// null.
			return null;
		});

		this.categoryRecycler.setAdapter(this.recyclerAdapterCatalog);
	}

	@Override
	public void close()
	{
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful selection is forwarded. A cancelled search leaves this screen open for
		// another pick.
		if (requestCode == REQUEST_PRODUCT_SELECTION && resultCode == Activity.RESULT_OK) {
			this.setResult(Activity.RESULT_OK, data);
			this.finish();
		}
	}

	@Override
	public void showProgress(@StringRes int messageResId)
	{
		this.showBlockingProgressDialog(messageResId);
	}

	@Override
	public void showError(int errorId, @StringRes int messageResId)
	{
		// The error id is captured so the presenter can tell which failure the OK tap belongs to.
		this.showErrorDialog(messageResId, (dialog, which) -> {
			this.presenter.onErrorOkSelected(errorId);
		});
	}

	@Override
	public void showMessage(int errorId, @StringRes int messageResId, @StringRes int messagePositiveResId, @StringRes int messageNegativeResId)
	{
		this.showMessageDialog(messageResId, messagePositiveResId, (dialog, which) -> {
			this.presenter.onMessagePositiveSelected(errorId);
		}, messageNegativeResId, (dialog, which) -> {
			this.presenter.onMessageNegativeSelected(errorId);
		});
	}

	@Override
	public void showMessage(int errorId, @StringRes int titleResId, @StringRes int messageResId, @StringRes int messagePositiveResId, @StringRes int messageNegativeResId)
	{
		// The title id is passed boxed as an Integer, the form this showMessageDialog call takes.
		this.showMessageDialog(
				Integer.valueOf(titleResId),
				messageResId,
				messagePositiveResId,
				(dialog, which) -> this.presenter.onMessagePositiveSelected(errorId),
				messageNegativeResId,
				(dialog, which) -> this.presenter.onMessageNegativeSelected(errorId));
	}

	@Override
	public void hideKeyboard() { }
}
