/*
 * Shows four product filter groups (category, advertiser, brand, price) and lets the user pick
 * options in each, with a presenter holding the logic under the MVP contract. onCreate reads the
 * full filter set, the current selection and the search term from the launch intent and gives them
 * to a ProductFilterPresenter. It then wires the header clicks and list layouts and calls
 * onViewAdded, after which the presenter drives the screen through the View methods. Each group
 * has a tappable header, a count label, an arrow image and an option list. Option toggles, clear,
 * apply, back and dialog button presses all go to the presenter; setResult and close are the View
 * callbacks that end the screen.
 */
package am.planogr.planogram.products.filter.view;

import am.planogr.corelib.model.Filter;
import am.planogr.corelib.model.ProductFilter;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityProductFilterBinding;
import am.planogr.planogram.products.filter.ProductFilterMvp;
import am.planogr.planogram.products.filter.adapter.FilterRecyclerAdapter;
import am.planogr.planogram.products.filter.interactor.ProductFilterInteractor;
import am.planogr.planogram.products.filter.presenter.ProductFilterPresenter;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class ProductFilterActivity extends BaseToolbarActivity<ActivityProductFilterBinding> implements ProductFilterMvp.View {

    /**
     * Intent keys written by newIntent and read back in onCreate, so both sides must use the same
     * strings.
     */
    private static final String EXTRA_ALL_FILTERS = "allFilters";
    private static final String EXTRA_PRODUCT_FILTER = "productFilter";
    private static final String EXTRA_SEARCH_TERM = "searchTerm";

    /**
     * Public because the launching screen reads the chosen filter from the result intent under
     * this key.
     */
    public static final String RESULT_PRODUCT_FILTER = "productFilterResult";

    private ProductFilterMvp.Presenter presenter;

    /**
     * Views for each group, looked up by id in initViews: the layout is the tappable header, the
     * recycler holds the options, the text shows the count and the image marks the expanded state.
     */
    RecyclerView categoryFilterRecycler, advertiserFilterRecycler, brandFilterRecycler, priceFilterRecycler;
    TextView categoryFilterCountText, advertiserFilterCountText, brandFilterCountText, priceFilterCountText;
    ImageView categoryFilterImage, advertiserFilterImage, brandFilterImage, priceFilterImage;
    ViewGroup categoryLayout, advertiserLayout, brandLayout, priceLayout;
    /**
     * Replaced with a new instance each time the presenter sends a list for that group.
     */
    private FilterRecyclerAdapter categoryRecyclerAdapter, advertiserRecyclerAdapter,
            brandRecyclerAdapter, priceRecyclerAdapter;

    @Override
    public Function1<LayoutInflater, ActivityProductFilterBinding> getBindingInflater() {
        return ActivityProductFilterBinding::inflate;
    }

    /**
     * Builds the launch intent with the full set of options, the current selection and the search
     * term. putExtra accepts null values, and getParcelableExtra or getStringExtra then returns
     * null in onCreate.
     */
    public static Intent newIntent(Context context, ProductFilter allFilters, ProductFilter productFilter, String searchTerm) {
        Intent i = new Intent(context, ProductFilterActivity.class);
        i.putExtra(EXTRA_ALL_FILTERS, allFilters);
        i.putExtra(EXTRA_PRODUCT_FILTER, productFilter);
        i.putExtra(EXTRA_SEARCH_TERM, searchTerm);
        return i;
    }

    /**
     * Called from onCreate only after super.onCreate, because findViewById finds views only once
     * the layout is the content view.
     */
    private void initViews() {
        categoryLayout = findViewById(R.id.layout_category);
        advertiserLayout = findViewById(R.id.layout_advertiser);
        brandLayout = findViewById(R.id.layout_brand);
        priceLayout = findViewById(R.id.layout_price);

        categoryFilterRecycler = findViewById(R.id.category_filter_recycler);
        advertiserFilterRecycler = findViewById(R.id.advertiser_filter_recycler);
        brandFilterRecycler = findViewById(R.id.brand_filter_recycler);
        priceFilterRecycler = findViewById(R.id.price_filter_recycler);

        categoryFilterCountText = findViewById(R.id.text_category_filter_count);
        advertiserFilterCountText = findViewById(R.id.text_advertiser_filter_count);
        brandFilterCountText = findViewById(R.id.text_brand_filter_count);
        priceFilterCountText = findViewById(R.id.text_price_filter_count);

        categoryFilterImage = findViewById(R.id.image_category_filter);
        advertiserFilterImage = findViewById(R.id.image_advertiser_filter);
        brandFilterImage = findViewById(R.id.image_brand_filter);
        priceFilterImage = findViewById(R.id.image_price_filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        showCloseButton();

        ProductFilter allFilters = getIntent().getParcelableExtra(EXTRA_ALL_FILTERS);
        ProductFilter productFilter = getIntent().getParcelableExtra(EXTRA_PRODUCT_FILTER);
        String searchTerm = getIntent().getStringExtra(EXTRA_SEARCH_TERM);
        // The presenter must exist before onViewAdded runs and before any listener fires; the
        // intent values are passed on unchanged.
        presenter = new ProductFilterPresenter(this, new ProductFilterInteractor(), allFilters, productFilter, searchTerm);

        categoryLayout.setOnClickListener(view -> presenter.onCategoryHeaderClicked());
        advertiserLayout.setOnClickListener(view -> presenter.onAdvertiserHeaderClicked());
        brandLayout.setOnClickListener(view -> presenter.onBrandHeaderClicked());
        priceLayout.setOnClickListener(view -> presenter.onPriceHeaderClicked());

        // Each list needs a layout manager before the adapters set later in setXxxFilters can be
        // laid out.
        categoryFilterRecycler.setLayoutManager(new LinearLayoutManager(this));
        advertiserFilterRecycler.setLayoutManager(new LinearLayoutManager(this));
        brandFilterRecycler.setLayoutManager(new LinearLayoutManager(this));
        priceFilterRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Runs last, when all views and layout managers are ready, so the presenter can push
        // counts, visibility and lists at once.
        presenter.onViewAdded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button goes through onBackPressed, so it behaves like the system back key
        // and ends in presenter.onCloseClicked.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.item_clear) {
            presenter.onClearClicked();
            return true;
        } else if (item.getItemId() == R.id.item_apply) {
            presenter.onApplyClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        presenter.onCloseClicked();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setResult(ProductFilter productFilter) {
        // Marks the result RESULT_OK with the chosen filter attached; the caller receives it only
        // after the activity finishes, for example through close().
        Intent i = new Intent();
        i.putExtra(RESULT_PRODUCT_FILTER, productFilter);
        setResult(RESULT_OK, i);
    }

    @Override
    public void showCategoryFilterList(boolean show) {
        ViewUtils.setVisible(show, categoryFilterRecycler);
    }

    @Override
    public void showAdvertiserFilterList(boolean show) {
        ViewUtils.setVisible(show, advertiserFilterRecycler);
    }

    @Override
    public void showBrandFilterList(boolean show) {
        ViewUtils.setVisible(show, brandFilterRecycler);
    }

    @Override
    public void showPriceFilterList(boolean show) {
        ViewUtils.setVisible(show, priceFilterRecycler);
    }

    @Override
    public void setCategoryFilterCountText(String text) {
        categoryFilterCountText.setText(text);
    }

    @Override
    public void setAdvertiserFilterCountText(String text) {
        advertiserFilterCountText.setText(text);
    }

    @Override
    public void setBrandFilterCountText(String text) {
        brandFilterCountText.setText(text);
    }

    @Override
    public void setPriceFilterCountText(String text) {
        priceFilterCountText.setText(text);
    }

    @Override
    public void setCategoryHeaderExpanded(boolean expanded) {
        categoryFilterImage.setEnabled(expanded);
    }

    @Override
    public void setAdvertiserHeaderExpanded(boolean expanded) {
        advertiserFilterImage.setEnabled(expanded);
    }

    @Override
    public void setBrandHeaderExpanded(boolean expanded) {
        brandFilterImage.setEnabled(expanded);
    }

    @Override
    public void setPriceHeaderExpanded(boolean expanded) {
        priceFilterImage.setEnabled(expanded);
    }

    // Filter types passed to the presenter: 0 category, 1 advertiser, 2 brand, 3 price
    @Override
    public void setCategoryFilters(List<Filter> filters, List<Filter> selectedFilters) {
        // Any earlier adapter is discarded. Each option toggle calls presenter.onFilterSelected
        // with this group's type, so the presenter knows which list changed.
        categoryRecyclerAdapter = new FilterRecyclerAdapter(this, filters, selectedFilters,
                (item, isSelect) -> presenter.onFilterSelected(0, item, isSelect)
        );
        categoryFilterRecycler.setAdapter(categoryRecyclerAdapter);
    }

    @Override
    public void setAdvertiserFilters(List<Filter> filters, List<Filter> selectedFilters) {
        advertiserRecyclerAdapter = new FilterRecyclerAdapter(this, filters, selectedFilters,
                (item, isSelect) -> presenter.onFilterSelected(1, item, isSelect)
        );
        advertiserFilterRecycler.setAdapter(advertiserRecyclerAdapter);
    }

    @Override
    public void setBrandFilters(List<Filter> filters, List<Filter> selectedFilters) {
        brandRecyclerAdapter = new FilterRecyclerAdapter(this, filters, selectedFilters,
                (item, isSelect) -> presenter.onFilterSelected(2, item, isSelect)
        );
        brandFilterRecycler.setAdapter(brandRecyclerAdapter);
        brandRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPriceFilters(List<Filter> filters, List<Filter> selectedFilters) {
        priceRecyclerAdapter = new FilterRecyclerAdapter(this, filters, selectedFilters,
                (item, isSelect) -> presenter.onFilterSelected(3, item, isSelect)
        );
        priceFilterRecycler.setAdapter(priceRecyclerAdapter);
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void showProgress(int taskId) {
        showBlockingProgressDialog(taskId);
    }

    @Override
    public void showError(int errorId, int messageId) {
        // The OK button passes errorId back, so the presenter can tell which error was
        // acknowledged.
        showErrorDialog(messageId,
                (dialog, which) -> presenter.onErrorOkSelected(errorId)
        );
    }

    @Override
    public void showMessage(int messageId, int titleId, int textId, int positiveButtonId) {
        // Both showMessage variants pass messageId back through the positive and negative
        // callbacks, so the presenter can tell which prompt was answered. This one supplies only a
        // label for the positive button.
        showMessageDialog(titleId, textId,
                (dialog, which) -> presenter.onMessagePositiveSelected(messageId),
                positiveButtonId,
                (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    public void showMessage(int messageId, int titleId, int textId, int positiveBtnId, int negativeBtnId) {
        // Same as above, but with labels for both the positive and the negative button.
        showMessageDialog(titleId, textId, positiveBtnId,
                (dialog, which) -> presenter.onMessagePositiveSelected(messageId),
                negativeBtnId,
                (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }
}
