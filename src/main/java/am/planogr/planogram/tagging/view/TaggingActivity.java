/*
 * Screen for placing product tags on a schedule's assets or switching to a link, acting as the
 * passive view of a TaggingPresenter built from the schedule and product source in the launch
 * intent. Taps, menu choices, back presses, dialog answers and product picks are forwarded to the
 * presenter, and the View methods below are how the presenter updates markers, product rows, menu
 * items, dialogs and the result. Tags live in three places that setTags keeps in step:
 * currentTags, the TaggingLayout markers and the product list adapter. Products are chosen in
 * another screen started for a result, and a horizontal strip shows the assets with the current
 * one highlighted.
 */
package am.planogr.planogram.tagging.view;

import am.planogr.corelib.model.Product;
import am.planogr.corelib.model.ProductTag;
import am.planogr.corelib.model.ProductTaggingCatalog;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.Shoppable;
import am.planogr.corelib.model.Tag;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityTaggingBinding;
import am.planogr.planogram.products.categories.interactor.IgProductCatalogsInteractor;
import am.planogr.planogram.products.categories.view.ProductCategoriesActivity;
import am.planogr.planogram.products.search.view.ProductSearchActivity;
import am.planogr.planogram.tagging.TaggingMvp;
import am.planogr.planogram.tagging.adapter.ProductListRecyclerAdapter;
import am.planogr.planogram.tagging.presenter.TaggingPresenter;
import am.planogr.planogram.utils.OriginalImageLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Tags products on a post's image, or links the post to a web page instead. The edited Shoppable
 * goes back to the caller under RESULT_SHOPPABLE.
 */
public class TaggingActivity extends BaseToolbarActivity<ActivityTaggingBinding> implements TaggingMvp.View {

    /**
     * Public so the calling screen can read the Shoppable back from the result Intent with this
     * key.
     */
    public static final String RESULT_SHOPPABLE = "result_shoppable";
    /**
     * Keys of the two launch extras; onCreate reads them back with getParcelableExtra and
     * ProductSource.valueOf.
     */
    private static final String EXTRA_SCHEDULE = "extra_schedule";
    private static final String EXTRA_PRODUCT_SOURCE = "extra_product_source";
    /**
     * Request code for the product picker, checked in onActivityResult so only that screen's
     * answer is taken as a product.
     */
    private static final int REQUEST_PRODUCT_SELECTION = 2201;
    /**
     * Menu item ids for the two actions added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int MENU_TAG_INSTEAD = 1;
    private static final int MENU_LINK_INSTEAD = 2;
    /**
     * Thumbnail edge in dp, turned into pixels in CarouselAdapter.onCreateViewHolder.
     */
    private static final int CAROUSEL_THUMBNAIL_DP = 64;

    /**
     * Where the products to tag come from: the Sellit shop or an Instagram Shopping catalog.
     */
    public enum ProductSource {
        SELLIT,
        IG
    }

    TaggingLayout taggingLayout;
    RecyclerView productRecyclerView;
    TextInputLayout linkLayout;
    TextInputEditText linkInput;
    Button saveButton;
    View videoIcon;
    View multiIcon;
    View bottomFrame;

    private TaggingMvp.Presenter presenter;
    private ProductListRecyclerAdapter productAdapter;
    private final CarouselAdapter carouselAdapter = new CarouselAdapter();
    /**
     * Null until onCreateOptionsMenu runs, which is why the title and visibility setters check
     * them first.
     */
    private MenuItem tagInsteadItem;
    private MenuItem linkInsteadItem;
    /**
     * Last list handed to setTags, reused to redraw the markers when a product is moved in the
     * list.
     */
    private List<ProductTag> currentTags = new ArrayList<>();

    /**
     * Starting the screen through this puts in both extras that onCreate reads; the source goes in
     * as its enum name.
     */
    public static Intent newIntent(Context context, Schedule schedule, ProductSource productSource) {
        Intent intent = new Intent(context, TaggingActivity.class);
        intent.putExtra(EXTRA_SCHEDULE, schedule);
        intent.putExtra(EXTRA_PRODUCT_SOURCE, productSource.name());
        return intent;
    }

    @Override
    public Function1<LayoutInflater, ActivityTaggingBinding> getBindingInflater() {
        return ActivityTaggingBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showCloseButton();
        setToolbarTitle(R.string.tag_products);

        // Both extras are required: a missing source name makes valueOf throw before the presenter
        // exists.
        Schedule schedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE);
        ProductSource productSource = ProductSource.valueOf(getIntent().getStringExtra(EXTRA_PRODUCT_SOURCE));

        // List callbacks: deletes go to the presenter instead of changing any list here.
        productAdapter = new ProductListRecyclerAdapter(this, new ProductListRecyclerAdapter.ProductListListener() {
            @Override
            public void onDeleteClicked(ProductTag productTag) {
                presenter.onDeleteClicked(productTag);
            }

            @Override
            public void onProductMoved(int fromPosition, int toPosition) {
                // The numbers changed with the order, so the markers are drawn again.
                taggingLayout.setTags(currentTags);
            }
        });
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productRecyclerView.setAdapter(productAdapter);
        getBinding().assetRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getBinding().assetRecycler.setAdapter(carouselAdapter);

        // The presenter is made only after both adapters are attached, and onViewAdded comes last,
        // so any view call it makes at start finds them ready.
        presenter = new TaggingPresenter(this, new IgProductCatalogsInteractor(), schedule, productSource);
        // Tap positions come in as fractions of the layout size, as TaggingLayout computes them.
        taggingLayout.setListener((x, y) -> presenter.onTouchToAddTag(x, y));
        saveButton.setOnClickListener(v -> presenter.onUpdateClicked());
        presenter.onViewAdded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are kept in fields so the presenter can retitle and hide them later; onMenuReady
        // is called only once both exist.
        tagInsteadItem = menu.add(Menu.NONE, MENU_TAG_INSTEAD, Menu.NONE, R.string.tag_instead);
        tagInsteadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        linkInsteadItem = menu.add(Menu.NONE, MENU_LINK_INSTEAD, Menu.NONE, R.string.link_instead);
        linkInsteadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        presenter.onMenuReady();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button and the back key both end in onLeftToolbarButtonClicked, so
            // whether to leave is up to the presenter.
            case android.R.id.home:
                presenter.onLeftToolbarButtonClicked();
                return true;
            case MENU_TAG_INSTEAD:
                presenter.onTagInsteadClicked();
                return true;
            case MENU_LINK_INSTEAD:
                presenter.onLinkInsteadClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; leaving happens
        // through close().
        presenter.onLeftToolbarButtonClicked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if onCreate stopped before creating it.
        if (presenter != null) {
            presenter.onViewRemoved();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a result without a product leaves the tags as they
        // are.
        if (requestCode == REQUEST_PRODUCT_SELECTION && resultCode == RESULT_OK && data != null) {
            // Both the category and the search screen must return the product under
            // ProductSearchActivity.RESULT_PRODUCT, since only that key is read.
            Product product = data.getParcelableExtra(ProductSearchActivity.RESULT_PRODUCT);
            if (product != null) {
                presenter.onProductSelected(product);
            }
        }
    }

    @Override
    public void loadImage(ScheduleAsset asset) {
        // A null asset loads nothing and leaves the current image in place.
        if (asset != null) {
            OriginalImageLoader.getInstance().load(this, asset, taggingLayout.getImageView());
        }
    }

    @Override
    public void setUrl(String url) {
        linkInput.setText(url);
    }

    @Override
    public String getUrl() {
        // getText can return null, in which case an empty string stands for no link.
        return linkInput.getText() != null ? linkInput.getText().toString() : "";
    }

    @Override
    public void showTags(boolean show) {
        taggingLayout.showTags(show);
    }

    @Override
    public void setTags(List<ProductTag> tags) {
        // Keeps the three copies of the tags in step: the field, the markers and the product rows.
        currentTags = tags;
        taggingLayout.setTags(tags);
        productAdapter.setData(tags);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void addTag(ProductTag productTag) {
        // Adds only a marker; no product row is added here.
        taggingLayout.addTag(productTag);
    }

    @Override
    public void showLinkLayout(boolean show) {
        linkLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTagLayout(boolean show) {
        // Only the product list is toggled; markers are shown and hidden by showTags.
        productRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTaggingEnabled(boolean enabled) {
        taggingLayout.setTaggingEnabled(enabled);
    }

    @Override
    public List<Tag> getUpdatedTags() {
        // Positions come from the layout, so markers dragged since setTags are reported where they
        // now sit.
        return taggingLayout.getTags();
    }

    @Override
    public void setTagButtonText(int stringRes) {
        // Before the menu exists the title is dropped; onMenuReady gives the presenter the next
        // chance to set it.
        if (tagInsteadItem != null) tagInsteadItem.setTitle(stringRes);
    }

    @Override
    public void setLinkButtonText(int stringRes) {
        if (linkInsteadItem != null) linkInsteadItem.setTitle(stringRes);
    }

    @Override
    public void showMultiIcon(boolean show) {
        multiIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVideoIcon(boolean show) {
        videoIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void upsellSellitPro() {
        // Upgrade dialog shown when tagging needs a higher subscription, built by the base
        // activity from these strings.
        presentUpgradeRequired(getString(R.string.update_subscription), getString(R.string.tagging_shop_upgrade_error),
                R.string.upgrade_now, "sellit pro");
    }

    @Override
    public void hintHowToTagProducts() {
        Toast.makeText(this, R.string.tagging_tap_photo, Toast.LENGTH_LONG).show();
    }

    @Override
    public void goToProductSelection(ArrayList<Product> productsWithTags, boolean multipleCatalogs, ProductTaggingCatalog singleCatalog) {
        // Several catalogs open the category screen first, while a single catalog goes straight to
        // search in that catalog. Both receive the products already tagged and answer under the
        // same request code.
        ProductSource source = presenter.getProductSource();
        Intent intent = multipleCatalogs
                ? ProductCategoriesActivity.newIntent(this, productsWithTags, source)
                : ProductSearchActivity.newIntent(this, null, singleCatalog, productsWithTags, source);
        startActivityForResult(intent, REQUEST_PRODUCT_SELECTION);
    }

    @Override
    public void notifyDeleteSuccessful(ProductTag productTag) {
        // The marker is removed by equality, and the product rows are redrawn from the adapter's
        // current data.
        taggingLayout.removeTag(productTag);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTagInsteadButton(boolean show) {
        if (tagInsteadItem != null) tagInsteadItem.setVisible(show);
    }

    @Override
    public void showLinkInsteadButton(boolean show) {
        if (linkInsteadItem != null) linkInsteadItem.setVisible(show);
    }

    @Override
    public void setResult(Shoppable shoppable) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_SHOPPABLE, shoppable);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void setSelectedPosition(int position) {
        // Rebinds every thumbnail so the old and the new selection both change alpha.
        carouselAdapter.selectedPosition = position;
        carouselAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCarouselImages(List<ScheduleAsset> assetList) {
        carouselAdapter.assets = assetList;
        carouselAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCarouselAssetsViewVisibility(boolean visible) {
        getBinding().assetRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(int descriptionResId) {
        showBlockingProgressDialog(descriptionResId);
    }

    @Override
    public void showMessage(int messageId, int descriptionId, int positiveId, int negativeId) {
        // messageId goes back with either answer so the presenter can tell which dialog was
        // answered.
        showMessageDialog(descriptionId, positiveId,
                (dialog, which) -> presenter.onMessagePositiveSelected(messageId), negativeId,
                (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    public void showMessage(int messageId, int titleId, int descriptionId, int positiveId, int negativeId) {
        showMessageDialog(Integer.valueOf(titleId), descriptionId, positiveId,
                (dialog, which) -> presenter.onMessagePositiveSelected(messageId), negativeId,
                (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    public void showError(int messageId, int descriptionId) {
        showErrorDialog(descriptionId, (dialog, which) -> presenter.onErrorOkSelected(messageId));
    }

    @Override
    public void hideKeyboard() {
        // Hides the keyboard through the link field, the only text input on this screen.
        hideKeyboard(linkInput);
    }

    /**
     * Thumbnails of a carousel's assets; the one being tagged is fully opaque.
     */
    private class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ScheduleAsset> assets = new ArrayList<>();
        int selectedPosition = 0;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // dp to pixels, truncated: 64 dp at density 1.5 is 96 px.
            int size = (int) (CAROUSEL_THUMBNAIL_DP * getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the image.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            OriginalImageLoader.getInstance().load(TaggingActivity.this, assets.get(position), imageView);
            // Each bind loads the image again, and alpha is set every time because recycled views
            // keep their last value.
            imageView.setAlpha(position == selectedPosition ? 1f : 0.5f);
        }

        @Override
        public int getItemCount() {
            return assets.size();
        }
    }
}
